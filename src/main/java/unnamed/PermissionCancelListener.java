package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Cancel button handler. It reports onDismissed and does nothing when no listener was given.
 */
final class PermissionCancelListener implements DialogInterface.OnClickListener {
  final PermissionListener listener;

  PermissionCancelListener(PermissionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    if (this.listener != null) {
      this.listener.onDismissed();
      // Cleared as confirm does, so the dialog's closing after cancel is not reported again.
      ((AlertDialog) dialogInterface).setOnDismissListener(null);
    }
  }

}
