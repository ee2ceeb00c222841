package unnamed;

import android.content.DialogInterface;

/**
 * Reports onDismissed on every dismissal unless the confirm or cancel button removed this. A null
 * listener means nothing is reported.
 */
final class PermissionDismissListener implements DialogInterface.OnDismissListener {
  final PermissionListener listener;

  PermissionDismissListener(PermissionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    if (this.listener != null) {
      this.listener.onDismissed();
    }
  }
}
