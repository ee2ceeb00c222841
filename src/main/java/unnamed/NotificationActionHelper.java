/*
 * Stores a notification's tag and id inside an action intent so the handler can cancel that
 * notification later, and closes the shade once the action is handled. Callers tag the intent when
 * they build the action, then call consumeIntent and onActionHandled when it arrives.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * Ties a notification action's intent to its notification: tagIntent records the notification's
 * tag and id in the intent, and consumeIntent cancels that notification when the action arrives.
 */
public final class NotificationActionHelper {
    /**
     * Both keys are shared by tagIntent and consumeIntent, so renaming one breaks intents that are
     * already pending.
     */
    private static final String EXTRA_NOTIFICATION_TAG = "extra.notification.tag";
    private static final String EXTRA_NOTIFICATION_ID = "extra.notification.id";

    private NotificationActionHelper() {
    }

    public static void tagIntent(Intent intent, String tag, int notificationId) {
        intent.putExtra(EXTRA_NOTIFICATION_TAG, tag);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
    }

    /** Cancels the notification recorded by tagIntent; an untagged intent cancels nothing. */
    public static void consumeIntent(Context context, Intent intent) {
        // Only the id is checked. A missing tag reads as null, which cancels the untagged
        // notification with that id.
        if (!intent.hasExtra(EXTRA_NOTIFICATION_ID)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The default 0 is never used, because the id extra is known to be present here.
        notificationManager.cancel(intent.getStringExtra(EXTRA_NOTIFICATION_TAG), intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
    }

    /** Collapses the notification shade so the screen that the action opens is visible. */
    public static void onActionHandled(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
