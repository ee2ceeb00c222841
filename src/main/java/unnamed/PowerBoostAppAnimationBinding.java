/*
 * Binds the gauge and icon views of a PowerBoostAppAnimation into its fields, using the same ids
 * as the memory-clean animation binding. The constructor fails if either id is missing; unbind
 * clears both fields and the target.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.CircleCheckView;
import com.dravetra.speedbooster.clean.ui.view.PowerBoostAppAnimation;

public class PowerBoostAppAnimationBinding<T extends PowerBoostAppAnimation> implements Unbinder {
  protected T target;

  public PowerBoostAppAnimationBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGauge = finder.findRequiredViewAsType(source, R.id.junk_cleaning_com_gauge, "field 'mGauge'", CircleCheckView.class);
    target.mIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGauge = null;
    target.mIcon = null;

    // Clearing target marks the binding as finished.
    this.target = null;
  }
}
