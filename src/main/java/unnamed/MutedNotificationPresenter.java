/*
 * Builds and posts, or cancels, the single summary notification that stands in for the muted
 * notifications. show formats the count into a colored HTML message and wires a tap on the layout
 * to a broadcast pending intent and the button to MemoryActivity. It then reduces the list to one
 * entry per source and shows up to eight of their app icons, plus a three-dots marker when more
 * sources remain. Posting and cancelling use the same notification id, so each show replaces the
 * previous summary and cancelNotification removes it.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.broadcast.NotificationActionBroadcastReceiver;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;

import java.util.ArrayList;
import java.util.List;

public class MutedNotificationPresenter {
  /**
   * Image view ids for the eight icon slots; show and bindIcons both cap the icon count at this
   * length.
   */
  private static final int[] ICON_IDS = new int[] {
      R.id.icon_1,
      R.id.icon_2,
      R.id.icon_3,
      R.id.icon_4,
      R.id.icon_5,
      R.id.icon_6,
      R.id.icon_7,
      R.id.icon_8
  };

  private static PendingIntent createMemoryPendingIntent(Context context, int requestCode) {
    Intent intent = new Intent(context.getApplicationContext(), MemoryActivity.class);
    // NEW_TASK is needed to start an activity from a context that is not an activity, such as a
    // notification tap.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // FLAG_ONE_SHOT means this pending intent can be sent only once.
    return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
  }

  private static List<MutedNotification> removeDuplicates(List<MutedNotification> rawList) {
    // A list with zero or one item can't hold duplicates, so the input list itself is returned.
    if (rawList.size() < 2) return rawList;

    List<MutedNotification> result = new ArrayList<MutedNotification>();
    for (int i = 0; i < rawList.size(); ++i) {
      boolean hasDuplication = false;
      for (int j = i + 1; j < rawList.size(); ++j) {
        // An item is dropped when any later item has the same source, so the last item of each
        // source survives: [A1, B, A2] becomes [B, A2].
        if (MutedNotification.isSameSource(rawList.get(i), rawList.get(j))) {
          hasDuplication = true;
          break;
        }
      }
      if (!hasDuplication) {
        result.add(rawList.get(i));
      }
    }
    return result;
  }

  public static void cancelNotification(Context context) {
    NotificationManagerCompat.from(context).cancel(995115);
  }

  private static void bindIcons(Context context, RemoteViews remoteViews,
      List<MutedNotification> appIcons, boolean showMoreIndicator) {
    // Callers must trim the list to eight first; show does this with subList.
    if (appIcons.size() > 8) {
      throw new IllegalArgumentException("App icon number must be <= 8");
    }

    for (int i = 0; i < appIcons.size(); ++i) {
      remoteViews.setImageViewBitmap(ICON_IDS[i], appIcons.get(i).loadAppIcon(context));
      remoteViews.setViewVisibility(ICON_IDS[i], View.VISIBLE);
    }

    // Hides the unused slots so that icons from an earlier, longer summary don't stay visible.
    for (int i = appIcons.size(); i < 8; ++i) {
      remoteViews.setViewVisibility(ICON_IDS[i], View.GONE);
    }

    remoteViews.setViewVisibility(R.id.icon_three_dots,
        showMoreIndicator ? View.VISIBLE : View.GONE);
  }

  public static void show(List<MutedNotification> notifications, Context context) {
    // Nothing is posted while ColorUtils.isQuietNotificationsSupported() is false.
    if (!ColorUtils.isQuietNotificationsSupported()) return;

    Resources resources = context.getResources();
    // Only the count is colored; fromHtml below turns the font tag into styled text.
    String size = "<font color=#0c8bfe>" + notifications.size() + "</font>";
    final String message = resources.getString(R.string.holder_notification_message, size);
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.holder_notification);

    remoteViews.setTextViewText(R.id.notifications_hidden_message, Html.fromHtml(message));
    remoteViews.setOnClickPendingIntent(R.id.root_layout,
        NotificationActionBroadcastReceiver.getMutedNotificationPendingIntent(context, 995115));
    remoteViews.setOnClickPendingIntent(R.id.memory_boost_button,
        createMemoryPendingIntent(context, 995115));

    List<MutedNotification> uniqueNotifications = removeDuplicates(notifications);
    int iconCount = Math.min(8, uniqueNotifications.size());
    // Counts unique sources: ten distinct sources show eight icons and the marker, while ten posts
    // from one source show one icon and no marker.
    boolean showMoreIndicator = uniqueNotifications.size() > 8;
    bindIcons(context, remoteViews,
        uniqueNotifications.subList(0, iconCount), showMoreIndicator);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.ic_notification_mutednotification)
        .setContent(remoteViews);
    // Reusing the same id updates the existing summary in place.
    NotificationManagerCompat.from(context)
        .notify(995115, builder.build());
  }

}
