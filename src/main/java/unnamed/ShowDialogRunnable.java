package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

class ShowDialogRunnable implements Runnable {
  final BaseAlertDialog dialogHost;

  final boolean cancelOnTouchOutside;

  ShowDialogRunnable(BaseAlertDialog dialogHost, boolean cancelOnTouchOutside) {
    this.dialogHost = dialogHost;
    this.cancelOnTouchOutside = cancelOnTouchOutside;
  }

  @Override
  public void run() {
    // The content view is rebuilt on every show.
    this.dialogHost.dialogBuilder.setView(this.dialogHost.createContentView());

    // A dialog made by an earlier show keeps the view it was made with, so it is closed and a new
    // one is made with the view just built.
    if (this.dialogHost.dialog != null) {
      this.dialogHost.dialog.dismiss();
    }
    this.dialogHost.dialog = this.dialogHost.dialogBuilder.create();
    this.dialogHost.dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    this.dialogHost.dialog.setCancelable(this.dialogHost.isCancelable());

    Window window = this.dialogHost.dialog.getWindow();

    // A transparent window background leaves only the content view's own drawing visible.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    this.dialogHost.dialog.show();
  }
}
