/*
 * Closes the host's dialog when one exists; before the first show the field is null and nothing
 * happens.
 */
package unnamed;

class DismissDialogRunnable implements Runnable {
  final BaseAlertDialog dialogHost;

  DismissDialogRunnable(BaseAlertDialog dialogHost) {
    this.dialogHost = dialogHost;
  }

  @Override
  public void run() {
    if (this.dialogHost.dialog != null) {
      this.dialogHost.dialog.dismiss();
    }
  }
}
