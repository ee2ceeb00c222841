/*
 * Connects a JunkCleanActivity to its layout by storing the required toolbar and toolbar title
 * views in the activity's fields; unbind nulls both fields and then the target.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;

public class JunkCleanActivityBinding<T extends JunkCleanActivity> implements Unbinder {
  protected T target;

  public JunkCleanActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;

    this.target = null;
  }
}
