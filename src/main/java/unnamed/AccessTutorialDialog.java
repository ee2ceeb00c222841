/*
 * Shows an alert dialog built on a tutorial layout, then styles its two buttons and its window
 * once it is on screen. Confirming runs the caller's callback, opens the given intent and keeps
 * the dismiss listener from firing. Cancel and dismiss go straight to the caller's listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.Button;

import com.dravetra.speedbooster.clean.R;

public final class AccessTutorialDialog {

  public static void showAccessTutorial(final Activity activity,
      final Intent intent, String message, String okBtnLabel, String cancelBtnLabel,
      final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener, DialogInterface.OnDismissListener dismissListener) {

    final AlertDialog dialog = new AlertDialog.Builder(activity)
        .setView(R.layout.notification_access_tutorial) // custom layout
        .setMessage(message)
        .setPositiveButton(okBtnLabel, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            // okListener must not be null; it runs before the activity starts. Clearing the
            // dismiss listener afterwards means dismissListener never fires when this button
            // closes the dialog.
            okListener.onClick(dialog, which);
            activity.startActivity(intent);
            ((AlertDialog) dialog).setOnDismissListener(null);
          }
        })
        .setNegativeButton(cancelBtnLabel, cancelListener)
        .setOnDismissListener(dismissListener)
        .create();

    // show() comes first because getButton returns null until the dialog has been shown, so the
    // styling below needs it.
    dialog.show();

    final Window window = dialog.getWindow();

    final Button confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    final Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

    // If the window or either button is missing, no colors are applied at all.
    if (window != null && confirmButton != null && cancelButton != null) {
      // Set the text colors for the buttons
      confirmButton.setTextColor(ContextCompat.getColor(activity, R.color.blue_color));
      cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.gray_color));

      // Set background color for the whole dialog
      int bgColor = ContextCompat.getColor(activity, R.color.bg_color);
      window.setBackgroundDrawable(new ColorDrawable(bgColor));
    }
  }
}
