/*
 * Runs a periodic junk reminder: a repeating alarm fires a PendingIntent from WakefulReceiver,
 * which starts this IntentService on its worker thread. The service adds up the cache sizes of
 * apps and the sizes of found APK files, and posts a notification when the total passes a
 * threshold. Both scheduling and handling need write-storage permission. Without it, scheduling
 * does nothing and a running check cancels the reminder. Each handled intent ends with
 * completeWakefulIntent so the receiver's wake lock is released.
 */
package com.dravetra.speedbooster.clean.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dravetra.speedbooster.clean.broadcast.WakefulReceiver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppItem;
import unnamed.ApkScanner;
import unnamed.AppSizeCalculator;
import unnamed.AppSizeInfo;
import unnamed.AppUtils;
import unnamed.NotificationHelper;

public class JunkCleanerNotificationService extends IntentService {

    public static boolean isJunkReminderScheduled(Context context) {
        // FLAG_NO_CREATE yields null when no matching PendingIntent exists, so a non-null result
        // means a reminder was scheduled and not yet cancelled.
        return WakefulReceiver.getJunkReminderServicePendingIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void scheduleJunkReminder(Context context, long intervalMillis) {
        if (!AppUtils.hasWriteStoragePermission(context)) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first check runs about two hours after scheduling, then every intervalMillis.
        // Inexact repeating lets the system batch alarms, and the elapsed-realtime wakeup type
        // wakes the device and ignores wall-clock changes.
        long firstTriggerMillis = SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(2); // trigger after 2 hours
        // FLAG_UPDATE_CURRENT reuses the matching PendingIntent, so calling this again replaces
        // the alarm rather than adding a second one.
        PendingIntent pendingIntent = WakefulReceiver.getJunkReminderServicePendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTriggerMillis, intervalMillis, pendingIntent);
    }


    public static void cancelJunkReminder(Context context) {
        // Cancelling needs a PendingIntent that matches the scheduled one. Both the alarm and the
        // PendingIntent itself are cancelled, so isJunkReminderScheduled then returns false.
        PendingIntent newPending = WakefulReceiver.getJunkReminderServicePendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(newPending);
        newPending.cancel();
    }

    // the name is used for the worker thread
    public JunkCleanerNotificationService() {
        super("com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        if (!AppUtils.hasWriteStoragePermission(getApplicationContext())){
            // If permission was revoked after scheduling, future alarms are stopped and the wake
            // lock is released before returning.
            cancelJunkReminder(getApplicationContext());
            WakefulReceiver.completeWakefulIntent(intent);
            return;
        }

        long junkSize = 0;
        List<AppSizeInfo> appSizeInfos = AppSizeCalculator.getAppSizes(getApplicationContext());
        for (AppSizeInfo app : appSizeInfos) {
            junkSize += app.appCacheSizeBytes;
        }
        List<AppItem> apkFiles = ApkScanner.scanApkFiles(getPackageManager());
        for (AppItem apk : apkFiles) {
            junkSize += apk.size;
        }

        // The threshold is 10,000,000 bytes. For example, 8,000,000 cache bytes plus a
        // 3,000,000-byte APK gives 11,000,000, so the notification is shown.
        if (junkSize > 10 * 1000 * 1000) { // more than 10MB
            NotificationHelper.showJunkNotification(getApplicationContext(), junkSize);
        }
        WakefulReceiver.completeWakefulIntent(intent);
    }

}
