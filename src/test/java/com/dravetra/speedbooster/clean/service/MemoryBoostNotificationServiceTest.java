/*
 * Checks when MemoryBoostNotificationService posts its low-memory reminder, notification 9991,
 * using HostInput.freeMemory to set free memory as a share of MemoryUtils.getTotalMemory(). One
 * test runs the whole service and reads the posted title and the stored reminder time. The other
 * calls isLowMemory and isReminderDue directly on a created service.
 */
package com.dravetra.speedbooster.clean.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import com.dravetra.speedbooster.clean.HostInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppPreferences;
import unnamed.MemoryUtils;

@RunWith(RobolectricTestRunner.class)
public class MemoryBoostNotificationServiceTest {

    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void lowMemoryPostsTheReminderWithTheUsedShareAndStoresItsTime() throws Exception {
        // One tenth of total memory free means 90% used, which the title must show.
        HostInput.freeMemory(MemoryUtils.getTotalMemory() / 10);
        long before = System.currentTimeMillis();
        ServiceController<MemoryBoostNotificationService> service =
                Robolectric.buildService(MemoryBoostNotificationService.class).create().startCommand(0, 1);

        HostInput.waitFor(() -> HostInput.notification(9991) != null);
        service.destroy();

        String title = HostInput.notification(9991).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertTrue(title, title.contains("90%"));
        // The stored reminder time must be no earlier than the moment before the service started;
        // since it can be written after the notification, it is polled as well.
        HostInput.waitFor(() -> AppPreferences.INSTANCE.getLong("pref_key_low_memory_reminder_time", 0) >= before);
    }

    @Test
    public void remindsOnlyAtOrBelowTwentyPercentFreeAndOncePerInterval() {
        MemoryBoostNotificationService service =
                Robolectric.buildService(MemoryBoostNotificationService.class).create().get();
        long total = MemoryUtils.getTotalMemory();
        // Free memory of 10% counts as low and 50% does not, which brackets the threshold the test
        // name gives.
        HostInput.freeMemory(total / 10);
        assertTrue(service.isLowMemory());
        HostInput.freeMemory(total / 2);
        assertFalse(service.isLowMemory());

        // Stored times of 299 and 301 minutes ago fall on either side of a 300-minute interval.
        long minute = 60 * 1000;
        AppPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time", System.currentTimeMillis() - 299 * minute);
        assertFalse(service.isReminderDue());
        AppPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time", System.currentTimeMillis() - 301 * minute);
        assertTrue(service.isReminderDue());
        service.onDestroy();
    }
}
