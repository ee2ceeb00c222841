/*
 * Starts JunkCleanerNotificationService under a wake lock when the junk reminder's broadcast
 * fires; getJunkReminderServicePendingIntent builds that broadcast.
 */
package com.dravetra.speedbooster.clean.broadcast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService;

/**
 * Wakeful receiver that starts the junk reminder service
 */

public class WakefulReceiver extends WakefulBroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("extra.launch.junk.reminder")) {
            Intent service = new Intent(context, JunkCleanerNotificationService.class);
            // startWakefulService holds a wake lock until the service calls completeWakefulIntent
            // with this intent.
            startWakefulService(context, service);
        }
    }

    public static PendingIntent getJunkReminderServicePendingIntent(Context context, int pendingIntentFlag) {
        Intent intent = new Intent(context, WakefulReceiver.class);
        intent.putExtra("extra.launch.junk.reminder", 1);
        // The fixed request code makes every call refer to the same PendingIntent. The caller's
        // flag decides whether it is reused, replaced or, with FLAG_NO_CREATE, only looked up.
        return PendingIntent.getBroadcast(context, 925823, intent, pendingIntentFlag);
    }
}
