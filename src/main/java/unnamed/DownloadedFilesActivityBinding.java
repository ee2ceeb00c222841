/*
 * Binds the toolbar, its title, the action button, the empty-files layout, the tab strip and the
 * view pager of a downloaded-files screen into its activity, and clears them on unbind. Each
 * lookup is required, so a layout lacking one of these ids fails at bind time instead of leaving a
 * null field. Unbind nulls the same six fields and the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.DownloadedFilesActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DownloadedFilesActivityBinding<T extends DownloadedFilesActivity> implements Unbinder {
  protected T target;

  public DownloadedFilesActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.actionButton = finder.findRequiredViewAsType(source, R.id.fragment_action_button, "field 'actionButton'", Button.class);
    target.emptyFiles = finder.findRequiredViewAsType(source, R.id.empty_files, "field 'emptyFiles'", LinearLayout.class);
    // The tab strip and the view pager are bound as two separate fields by their own ids, so both
    // must exist in the layout.
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.downloads_sliding_tab, "field 'slidingTabLayout'", SmartTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.downloads_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.actionButton = null;
    target.emptyFiles = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
