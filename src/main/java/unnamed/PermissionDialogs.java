/*
 * Asks the user to grant permissions through an AlertDialog that lists the ones needed. Confirming
 * opens the app's system settings and shows a tutorial toast. Cancelling or dismissing reports
 * onDismissed to the optional listener. Both button listeners remove the dismiss listener, so no
 * outcome is reported twice.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

public final class PermissionDialogs {

    /**
     * Joins names with ", " between them: {"Camera", "Storage"} gives "Camera, Storage", and a
     * single name comes back as is. The array must hold at least one item, because the last append
     * reads items[length - 1].
     */
    private static String joinWithCommas(String[] items) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < items.length - 1; i++) {
            builder.append(items[i]).append(", ");
        }

        builder.append(items[items.length - 1]);
        return builder.toString();
    }

    public static void showPermissionDialog(final Context context, final WindowManager windowManager, final PermissionListener listener, final String... permissions) {
        final String permissionJoined = joinWithCommas(permissions);
        // The message resource must contain a format specifier that takes the joined names.
        String message = String.format(context.getResources().getString(R.string.dialog_permissions_message), permissionJoined);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_permissions_positive_button, new PermissionConfirmListener(context, windowManager, permissionJoined))
                .setNegativeButton(R.string.cancel, new PermissionCancelListener(listener))
                .setOnDismissListener(new PermissionDismissListener(listener))
                .create();


        // AlertDialog exposes its buttons through getButton only once it has been shown, so the
        // colours are applied after show().
        dialog.show();

        final Window window = dialog.getWindow();
        final Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // If the window or either button is missing, the dialog keeps its default styling.
        if (window != null && confirmButton != null && cancelButton != null) {
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.blue_color));
            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.gray_color));

            final Drawable backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.bg_color));
            window.setBackgroundDrawable(backgroundDrawable);
        }
    }

    /**
     * Same dialog with no listener, so cancelling or dismissing reports nothing.
     */
    public static void showPermissionDialog(final Context context, final WindowManager windowManager, final String... permissions) {
        showPermissionDialog(context, windowManager, null, permissions);
    }

    /**
     * Targets the system details screen for this package through a package: URI built from the
     * context's package name.
     */
    static void openAppSettings(Context context) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));

        context.startActivity(intent);
    }

    /**
     * Builds a long toast whose custom view is sized to the full default display, so the tutorial
     * covers the screen. Its second line names the permissions.
     */
    static void showTutorialToast(final Context context, final WindowManager windowManager, final String permissionJoined) {
        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;

        final View view = LayoutInflater.from(context).inflate(R.layout.permission_access_tutorial, null);
        final TextView line2TextView = (TextView) ButterKnife.findById(view, R.id.description_line_2);
        String line2Text = context.getResources().getString(R.string.tutorial_permissions_line_2, permissionJoined);

        line2TextView.setText(line2Text);

        final ViewGroup container = (ViewGroup) ButterKnife.findById(view, R.id.container);
        // Display.getSize gives pixels; requestLayout makes the new size take effect.
        container.getLayoutParams().height = height;
        container.getLayoutParams().width = width;
        container.requestLayout();

        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

        toast.show();
    }

}
