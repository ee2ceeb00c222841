/*
 * Binds the toolbar and its title view into a MemoryCleanActivity's fields through the finder,
 * which fails if either id is absent. unbind nulls both fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanActivity;

public class MemoryCleanActivityBinding<T extends MemoryCleanActivity> implements Unbinder {
  protected T target;

  public MemoryCleanActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;

    this.target = null;
  }
}
