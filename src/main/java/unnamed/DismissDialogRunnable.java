package unnamed;

class DismissDialogRunnable implements Runnable {
  final BaseDialog dialogHost;

  DismissDialogRunnable(BaseDialog dialogHost) {
    this.dialogHost = dialogHost;
  }

  @Override
  public void run() {
    // Nothing to dismiss if the dialog was never shown.
    if (this.dialogHost.dialog != null) {
      this.dialogHost.dialog.dismiss();
    }
  }
}
