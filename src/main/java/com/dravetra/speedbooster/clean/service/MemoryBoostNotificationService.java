/*
 * Started service that checks memory once a minute on a Timer thread. It posts a memory-boost
 * notification when free memory is low and the reminder interval has passed since the last
 * reminder. The interval in minutes is read once in onCreate. The time of the last reminder is
 * kept in AppPreferences, so the spacing holds across service restarts. START_STICKY asks the
 * system to recreate the service after it is killed, and onDestroy stops the timer.
 */
package com.dravetra.speedbooster.clean.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.LanguageManager;
import unnamed.MemoryUtils;
import unnamed.NotificationHelper;

public class MemoryBoostNotificationService extends Service {


    private Timer timer;
    private int intervalMinutes;

    public static Intent createIntent(Context context) {
        return new Intent(context, MemoryBoostNotificationService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // A changed interval preference takes effect only when the service is created again.
        intervalMinutes = AppPreferences.INSTANCE.getInt("memory_notification_service_ notify_interval", 300); // default reminder interval: 5 hours
        startTimer();
    }

    private void startTimer() {
        timer = new Timer();
        // The first check runs after 10 seconds, then every 60 seconds. The task runs on the
        // Timer's own thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isLowMemory() && isReminderDue()) {
                    showMemoryBoostNotification();
                    saveReminderTime();
                }
            }
        }, 10000L, 60000L);
    }

    final boolean isLowMemory() {
        // Low means at most 20% of total memory is available; for example, 700 MB free of 4000 MB
        // gives 0.175, which counts as low.
        return (float) MemoryUtils.getAvailableMemory(this) / MemoryUtils.getTotalMemory() <= 0.2F;
    }

    final boolean isReminderDue() {
        // With no saved time, the default 0 makes the first reminder due at once. With the default
        // 300 minutes, the spacing is 300 * 60 * 1000 = 18,000,000 ms.
        return AppPreferences.INSTANCE.getLong("pref_key_low_memory_reminder_time", 0L) + intervalMinutes * 60 * 1000 <= System.currentTimeMillis();
    }

    final void saveReminderTime() {
        AppPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time", System.currentTimeMillis());
    }

    final void showMemoryBoostNotification() {
        // The locale is set first so the notification text uses the language chosen in the app.
        LanguageManager.setLocale(getResources(), LanguageManager.getSavedLanguage().getLocale());
        long total = MemoryUtils.getTotalMemory();
        long avail = MemoryUtils.getAvailableMemory(getApplicationContext());
        long used = total - avail;
        double percent = ((double) used / total) * 100;
        // The value is the percent of memory in use. If the readings give a value outside 0–100, a
        // random value from 70 to 79 is shown instead.
        if (percent > 100 || percent < 0) {
            percent = 70 + new Random().nextInt(10);
        }
        NotificationHelper.showMemoryNotification(getApplicationContext(), (int) percent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
