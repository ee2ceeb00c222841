package com.dravetra.speedbooster.clean.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dravetra.speedbooster.clean.HostInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppPreferences;
import unnamed.MemoryUtils;

@RunWith(RobolectricTestRunner.class)
public class MemoryBoostNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void freeMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void lowMemoryPostsTheReminderWithTheUsedShareAndStoresItsTime() throws Exception {
        freeMemory(MemoryUtils.getTotalMemory() / 10);
        long before = System.currentTimeMillis();
        ServiceController<MemoryBoostNotificationService> service =
                Robolectric.buildService(MemoryBoostNotificationService.class).create().startCommand(0, 1);

        HostInput.await(() -> notifications.getNotification(9991) != null);
        service.destroy();

        String title = notifications.getNotification(9991).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertTrue(title, title.contains("90%"));
        HostInput.await(() -> AppPreferences.INSTANCE.getLong("pref_key_low_memory_reminder_time", 0) >= before);
    }

    @Test
    public void remindsOnlyAtOrBelowTwentyPercentFreeAndOncePerInterval() {
        MemoryBoostNotificationService service =
                Robolectric.buildService(MemoryBoostNotificationService.class).create().get();
        long total = MemoryUtils.getTotalMemory();
        freeMemory(total / 10);
        assertTrue(service.isLowMemory());
        freeMemory(total / 2);
        assertFalse(service.isLowMemory());

        long minute = 60 * 1000;
        AppPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time", System.currentTimeMillis() - 299 * minute);
        assertFalse(service.isReminderDue());
        AppPreferences.INSTANCE.putLong("pref_key_low_memory_reminder_time", System.currentTimeMillis() - 301 * minute);
        assertTrue(service.isReminderDue());
        service.onDestroy();
    }
}
