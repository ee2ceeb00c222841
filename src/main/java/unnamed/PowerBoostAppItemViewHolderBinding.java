/*
 * Binds the icon and checkbox of one PowerBoostAppItemViewHolder from its item view, and clears
 * them on unbind. No clicks are wired here.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostAppAdapter;

/**
 * Binds the icon and checkbox of one app row. Both ids are required, so a missing one throws.
 */
public class PowerBoostAppItemViewHolderBinding<T extends PowerBoostAppAdapter.PowerBoostAppItemViewHolder> implements Unbinder {
  /**
   * Nulled by unbind; this is the state the guard checks.
   */
  protected T target;

  public PowerBoostAppItemViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups run when the holder is created, so a row layout missing either id fails at once
    // rather than on first use.
    target.appIconImageView = finder.findRequiredViewAsType(source, R.id.app_icon, "field 'appIconImageView'", ImageView.class);
    target.selectedCheckBox = finder.findRequiredViewAsType(source, R.id.selected_check_box, "field 'selectedCheckBox'", CheckBox.class);
  }

  /**
   * Clears both fields. A second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIconImageView = null;
    target.selectedCheckBox = null;

    this.target = null;
  }
}
