/*
 * Binds the app manager screen's toolbar, toolbar title, action frame, tab layout and view pager
 * into AppManagerActivity fields. Each view is found by id and cast, so a missing id or a view of
 * another type fails as soon as the binding is made. unbind() nulls the five fields and then the
 * target, and the target check makes a second call throw IllegalStateException instead of doing
 * nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.AppManagerActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class AppManagerActivityBinding<T extends AppManagerActivity> implements Unbinder {
  protected T target;

  public AppManagerActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.fragmentActionLayout = finder.findRequiredViewAsType(source, R.id.fragment_action_layout, "field 'fragmentActionLayout'", FrameLayout.class);
    target.smartTabLayout = finder.findRequiredViewAsType(source, R.id.app_manager_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.app_manager_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.fragmentActionLayout = null;
    target.smartTabLayout = null;
    target.mViewPager = null;

    // Clearing target last is what lets the null check above detect a repeated unbind().
    this.target = null;
  }
}
