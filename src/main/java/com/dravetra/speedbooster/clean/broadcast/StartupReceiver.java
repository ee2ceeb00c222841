/*
 * Restores the app's background work from saved preferences when the broadcast arrives. The junk
 * reminder and the low-memory service are on by default, and the notification widget is off.
 * Unlike App, it schedules the junk reminder without first checking whether one is already
 * scheduled.
 */
package com.dravetra.speedbooster.clean.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService;
import com.dravetra.speedbooster.clean.service.MemoryBoostNotificationService;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;

import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;

/**
 * When device boot is complete, ready to start other services.
 */

public class StartupReceiver extends BroadcastReceiver {

    /**
     * Acts on any intent it gets, without checking the action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // junk reminder
        boolean isJunkReminderEnabled = AppPreferences.INSTANCE.getBoolean("pref_key_junk_reminder", true);
        // The day count becomes milliseconds, for example "7" gives 604,800,000 ms. A value that
        // is not a number throws NumberFormatException.
        if (isJunkReminderEnabled)
            JunkCleanerNotificationService.scheduleJunkReminder(context,
                    TimeUnit.DAYS.toMillis(Integer.valueOf(AppPreferences.INSTANCE.getString
                            ("pref_key_junk_reminder_day_frequency", "3"))));

        // low mem reminder
        boolean isLowMemReminderEnabled = AppPreferences.INSTANCE.getBoolean("pref_key_low_memory_reminder", true);
        if (isLowMemReminderEnabled)
            context.startService(new Intent(context, MemoryBoostNotificationService.class));

        // toggle widget
        boolean toggleWidget = AppPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false);
        // The application context is used to build the widget service intent instead of the
        // receiver's context.
        if (toggleWidget)
            context.startService(NotificationWidgetService.createIntent(context.getApplicationContext()));
    }
}
