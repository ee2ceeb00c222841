/*
 * Drives the junk reminder from its alarm to its notification. @Before grants storage permission
 * and schedules a 3-day reminder. alarmFires() sends the alarm's PendingIntent, takes the service
 * start it causes, and runs JunkCleanerNotificationService to completion through HostInput. Each
 * test installs apps with given cache sizes, then checks whether notification 9992 is posted or,
 * without permission, whether the alarm is cancelled.
 */
package com.dravetra.speedbooster.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.dravetra.speedbooster.clean.HostInput;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerNotificationServiceTest {

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = HostInput.alarms();

    @Before
    public void reminderScheduled() {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        JunkCleanerNotificationService.scheduleJunkReminder(app, TimeUnit.DAYS.toMillis(3));
    }

    /** The alarm goes off: its receiver starts the service, which runs to its end. */
    private void alarmFires() throws Exception {
        // Earlier starts are cleared so getNextStartedService returns the start this alarm caused.
        shadowOf(app).clearStartedServices();
        alarms.peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JunkCleanerNotificationService.class.getName(), started.getComponent().getClassName());
        HostInput.runIntentService(JunkCleanerNotificationService.class, started);
        // The wake lock must be released by the time the service has finished its run.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void alarmPostsTheJunkReminderOnlyAboveTenMegabytesOfCachesAndApks() throws Exception {
        // Caches of 6,000,000 and 3,000,000 B total 9,000,000, which posts nothing. The 2,000,000
        // B APK archive brings the total to 11,000,000, and the title shows that size formatted.
        HostInput.install("com.example.alpha", "Alpha", false, 6000000, 0, 0);
        HostInput.install("com.example.beta", "Beta", false, 3000000, 0, 0);
        HostInput.runDataUpdate();

        alarmFires();
        assertNull(HostInput.notification(9992));

        HostInput.archive(HostInput.file("Download/beta.apk", 2000000), "com.example.beta", "Beta", "1");
        alarmFires();
        Notification reminder = HostInput.notification(9992);
        String title = reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertTrue(title, title.contains(FileSizeFormatter.formatSize(app, 11000000)));
    }

    @Test
    public void withoutStoragePermissionTheAlarmIsCancelled() throws Exception {
        HostInput.install("com.example.alpha", "Alpha", false, 60000000, 0, 0);
        HostInput.runDataUpdate();
        // Permission is revoked after scheduling, so the service finds it missing when the alarm
        // fires and cancels the alarm instead of posting, even with 60,000,000 B of cache.
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        alarmFires();

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(JunkCleanerNotificationService.isJunkReminderScheduled(app));
        assertNull(HostInput.notification(9992));
    }
}
