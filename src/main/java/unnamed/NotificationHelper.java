package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.broadcast.NotificationActionBroadcastReceiver;

/**
 * Builds and posts two reminder notifications, one for memory use and one for junk size. Each
 * public method puts a colored HTML value into a title string, loads the description and action
 * text from resources, and gets a PendingIntent from the broadcast receiver keyed by the
 * notification id. It then hands everything to postNotification, which fills a custom RemoteViews
 * layout and posts it. Fixed ids mean a new memory notification replaces the previous memory one,
 * and the same holds for junk. All exceptions, including the range check, are caught and printed,
 * so callers never see a failure.
 */
public final class NotificationHelper {

    /**
     * Each id serves as the notification id and as the request value for the matching
     * PendingIntent.
     */
    private static final int MEMORY_ID = 9991;
    private static final int JUNK_ID = 9992;

    public static void showMemoryNotification(Context context, int memoryUsagePercent) {

        try {
            // Thrown inside the try, so out-of-range input is only logged and nothing is posted.
            if (memoryUsagePercent < 0 || memoryUsagePercent > 100) {
                throw new IllegalArgumentException("memoryUsagePercent must be in interval [0, 100]");
            }
            final String memoryPercentColor = "<font color=#d94435>";
            Resources res = context.getResources();

            // For 73 the inserted value is "<font color=#d94435>73%</font>", which fromHtml turns
            // into colored text within the title string.
            final Spanned title = Html
                    .fromHtml(res.getString(R.string.notification_memory_title,
                            memoryPercentColor + memoryUsagePercent + "%</font>"));

            String description = res.getString(R.string.notification_memory_description);


            int iconId = R.drawable.ic_launcher;
            int smallIconId = R.drawable.ic_remind_memory_boost_white;

            String actionText = res.getString(R.string.notification_memory_action);
            PendingIntent intent = NotificationActionBroadcastReceiver.getMemoryBoostPendingIntent(context, MEMORY_ID);
            postNotification(context, title, description, iconId, smallIconId, actionText, intent, MEMORY_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void postNotification(Context context, CharSequence title, CharSequence description, int iconId, int smallIconId, String actionText, PendingIntent intent, int notificationId) {
        try {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_memory_junk_reminder);
            view.setTextViewText(R.id.title, title);
            view.setTextViewText(R.id.description, description);
            view.setImageViewResource(R.id.icon, iconId);
            // Calls setText on the action button remotely, so that view must accept setText with a
            // CharSequence.
            view.setCharSequence(R.id.action_button, "setText", actionText);
            // Tapping the button container fires the same intent as tapping the notification body.
            view.setOnClickPendingIntent(R.id.action_button_container, intent);
            Notification notification = new NotificationCompat
                    .Builder(context)
                    .setSmallIcon(smallIconId)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setContent(view)
                    .build();
            // Posting with an id already shown replaces that notification.
            NotificationManagerCompat.from(context).notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showJunkNotification(Context context, long size) {

        try {
            final String junkSizeColor = "<font color=#f47c20>";
            Resources res = context.getResources();
            final Spanned title =
                    Html.fromHtml(res.getString(R.string.notification_junk_title, junkSizeColor + FileSizeFormatter.formatSize(context,
                            size) + "</font>"));

            String description = res.getString(R.string.notification_junk_description);

            int iconId = R.drawable.ic_launcher;
            int smallIconId = R.drawable.ic_remind_junk_clean_white;

            String actionText = res.getString(R.string.notification_junk_action);
            PendingIntent intent = NotificationActionBroadcastReceiver.getJunkCleanPendingIntent(context, JUNK_ID);
            postNotification(context, title, description, iconId, smallIconId, actionText, intent, JUNK_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
