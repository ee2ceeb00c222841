/*
 * Turns taps on notification actions into activity launches. Each static factory builds a
 * broadcast PendingIntent to this receiver. It puts one marker extra in the intent, holding the
 * notification id, and NotificationActionHelper tags the intent with that id. When the broadcast
 * arrives, the helper first processes the intent, and then the marker extra decides which of three
 * activities opens.
 */
package com.dravetra.speedbooster.clean.broadcast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.MutedNotificationHolderActivity;

import unnamed.NotificationActionHelper;

/**
 * This broadcast receiver is for notification related action
 */

public class NotificationActionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The helper calls run for every broadcast, including one with no known marker that then
        // returns without launching anything.
        NotificationActionHelper.consumeIntent(context, intent);
        NotificationActionHelper.onActionHandled(context);
        Intent launchActivityIntent;
        // The checks run in order, so an intent that carries several markers opens the memory
        // screen.
        if (intent.hasExtra("extra.launch.memory.boost")) {
            launchActivityIntent = new Intent(context, MemoryActivity.class);
        } else if (intent.hasExtra("extra.launch.junk.clean")) {
            launchActivityIntent = new Intent(context, JunkActivity.class);
        } else if (intent.hasExtra("extra.launch.muted.notif.holder")) {
            launchActivityIntent = new Intent(context, MutedNotificationHolderActivity.class);
        } else {
            return; // bad broadcast
        }
        // A receiver needs NEW_TASK to start an activity. CLEAR_TOP finishes any activities above
        // an existing instance of the target.
        launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchActivityIntent);
    }

    /**
     * @return Memory boost action pending intent
     */
    public static PendingIntent getMemoryBoostPendingIntent(Context context, int notifId) {
        Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
        intent.putExtra("extra.launch.memory.boost", notifId);
        NotificationActionHelper.tagIntent(intent, null, notifId);
        // The notification id is the request code. Extras do not make PendingIntents distinct, so
        // two factories called with the same id share one PendingIntent. With FLAG_CANCEL_CURRENT,
        // the one made last replaces the earlier one.
        return PendingIntent.getBroadcast(context, notifId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * @return Junk clean action pending intent
     */
    public static PendingIntent getJunkCleanPendingIntent(Context context, int notifId) {
        Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
        intent.putExtra("extra.launch.junk.clean", notifId);
        NotificationActionHelper.tagIntent(intent, null, notifId);
        // Same request code and flag rules as the memory boost intent.
        return PendingIntent.getBroadcast(context, notifId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * @return Pending intent for showing muted notifications
     */
    public static PendingIntent getMutedNotificationPendingIntent(Context context, int notifId) {
        Intent intent = new Intent(context, NotificationActionBroadcastReceiver.class);
        intent.putExtra("extra.launch.muted.notif.holder", notifId);
        NotificationActionHelper.tagIntent(intent, null, notifId);
        // Same request code and flag rules as the memory boost intent.
        return PendingIntent.getBroadcast(context, notifId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
