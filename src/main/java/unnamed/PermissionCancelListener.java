package unnamed;

import android.content.DialogInterface;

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
    }
  }

}
