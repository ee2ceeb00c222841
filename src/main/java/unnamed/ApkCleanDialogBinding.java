/*
 * Wires the seven buttons, texts, icon and check box of a dialog into fields of the target, and
 * later clears them. The constructor looks up each required view in source through the Finder and
 * stores it on the target. unbind nulls every one of those fields and drops the target, so each
 * call is made once, construction first.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.popup.ApkCleanAfterInstallActivityDialog;

public class ApkCleanDialogBinding<T extends ApkCleanAfterInstallActivityDialog> implements Unbinder {
  protected T target;

  public ApkCleanDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing from source or
    // holds another view type. The layout must therefore contain all seven ids.
    target.cancelButton = finder.findRequiredViewAsType(source, R.id.button_cancel, "field 'cancelButton'", Button.class);
    target.iconView = finder.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.labelView = finder.findRequiredViewAsType(source, R.id.cleaner_label, "field 'labelView'", TextView.class);
    target.messageView = finder.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.checkBoxText = finder.findRequiredViewAsType(source, R.id.checkbox_text, "field 'checkBoxText'", TextView.class);
    target.confirmButton = finder.findRequiredViewAsType(source, R.id.button_clean, "field 'confirmButton'", Button.class);
    target.dontAskAgain = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'dontAskAgain'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelButton = null;
    target.iconView = null;
    target.labelView = null;
    target.messageView = null;
    target.checkBoxText = null;
    target.confirmButton = null;
    target.dontAskAgain = null;

    this.target = null;
  }
}
