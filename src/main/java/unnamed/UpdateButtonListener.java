/*
 * Opens the store listing for this app's own package, then dismisses the update dialog.
 */
package unnamed;

import android.view.View;

class UpdateButtonListener implements View.OnClickListener {
  final UpdateDialog dialog;

  UpdateButtonListener(UpdateDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    AppUtils.openInStore(dialog.getContext(), dialog.getContext().getPackageName());
    dialog.dismissDialog();
  }
}
