/*
 * Handles the permission dialog's confirm button. It opens this app's details screen in system
 * settings and shows a full-screen tutorial toast naming the comma-joined permissions. It then
 * clears the dialog's dismiss listener, so the closing that follows the click is not reported as
 * onDismissed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

final class PermissionConfirmListener implements DialogInterface.OnClickListener {
  final Context context;

  final WindowManager windowManager;

  final String permissions;

  PermissionConfirmListener(Context context, WindowManager windowManager,
      String permissions) {
    this.context = context;
    this.windowManager = windowManager;
    this.permissions = permissions;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    PermissionDialogs.openAppSettings(this.context);
    PermissionDialogs.showTutorialToast(context, windowManager, permissions);

    AlertDialog dialog = (AlertDialog) dialogInterface;
    dialog.setOnDismissListener(null);
  }

}
