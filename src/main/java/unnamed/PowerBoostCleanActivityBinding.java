/*
 * Fills PowerBoostCleanActivity's toolbar and result labels from the layout and clears them on
 * unbind. No click handlers are attached, so unbind has only fields to null.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostCleanActivity;

/**
 * Binds the toolbar and result text views of PowerBoostCleanActivity. Every id is required, so a
 * missing one throws.
 */
public class PowerBoostCleanActivityBinding<T extends PowerBoostCleanActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  public PowerBoostCleanActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a view of the wrong type also throws, not
    // only a missing one.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.amountTextView = finder.findRequiredViewAsType(source, R.id.memory_com_amount, "field 'amountTextView'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.memory_com_title, "field 'titleTextView'", TextView.class);
  }

  /**
   * Clears all four fields. Calling it again throws.
   */
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared before the binding forgets its target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.amountTextView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
