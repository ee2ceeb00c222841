/*
 * Sends BOOT_COMPLETED to the app and checks what it starts based on its preferences. It schedules
 * a repeating junk reminder through WakefulReceiver only when storage permission is granted. It
 * starts the memory-boost reminder service unless that preference is off, and starts the widget
 * service when the widget is turned on.
 */
package com.dravetra.speedbooster.clean.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService;
import com.dravetra.speedbooster.clean.service.MemoryBoostNotificationService;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartupReceiverTest {

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    private void boot() {
        // Services started earlier are cleared so that nextService() sees only what this boot
        // started. Idling afterwards delivers the broadcast, which sendBroadcast only queues.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bootSchedulesTheJunkReminderAndStartsTheReminderAndWidgetServices() {
        // Without this grant, boot schedules no junk reminder, as the second test shows.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The frequency is stored as the string "5" and read as days, so the alarm repeats every 5
        // × 86400000 = 432000000 ms.
        AppPreferences.INSTANCE.putString("pref_key_junk_reminder_day_frequency", "5");
        AppPreferences.INSTANCE.putBoolean("pref_key_toggle_widget", true);

        boot();

        ShadowAlarmManager.ScheduledAlarm alarm = HostInput.alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(TimeUnit.DAYS.toMillis(5), alarm.getIntervalMs());
        assertEquals(WakefulReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(JunkCleanerNotificationService.isJunkReminderScheduled(app));
        // The memory-boost service starts before the widget service, and the order of the
        // nextService calls checks this.
        assertEquals(MemoryBoostNotificationService.class.getName(), HostInput.nextService());
        assertEquals(NotificationWidgetService.class.getName(), HostInput.nextService());
    }

    @Test
    public void bootStartsNothingThatIsOffAndSchedulesNoReminderWithoutStoragePermission() {
        // With the memory reminder off and neither permission nor widget set, boot starts nothing
        // and schedules nothing.
        AppPreferences.INSTANCE.putBoolean("pref_key_low_memory_reminder", false);

        boot();

        assertNull(HostInput.alarms().peekNextScheduledAlarm());
        assertNull(HostInput.nextService());

        // Turning the reminder back on and booting again starts only that one service.
        AppPreferences.INSTANCE.putBoolean("pref_key_low_memory_reminder", true);
        boot();
        assertEquals(MemoryBoostNotificationService.class.getName(), HostInput.nextService());
        assertNull(HostInput.nextService());
    }
}
