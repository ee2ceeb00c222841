/*
 * Posts the memory, junk and muted-notification notifications, then taps each one as a user would.
 * For the junk notification the tap is its content intent; for the others it is a view inside the
 * inflated notification. Each tap must start its own screen with exactly CLEAR_TOP and NEW_TASK,
 * and must cancel only the notification it came from.
 */
package com.dravetra.speedbooster.clean.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.MutedNotificationHolderActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MutedNotification;
import unnamed.MutedNotificationPresenter;
import unnamed.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionBroadcastReceiverTest {

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    private void assertOpened(Class<?> screen) {
        // Idling first lets whatever the pending intent sent be delivered, so that the resulting
        // activity start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void tapsOpenTheirScreensAndCancelTheTappedNotification() throws Exception {
        NotificationHelper.showMemoryNotification(app, 85);
        NotificationHelper.showJunkNotification(app, 25000000);

        HostInput.notification(9992).contentIntent.send();
        assertOpened(JunkActivity.class);
        assertNull(HostInput.notification(9992));
        // The other notification is still posted, which shows that cancelling works per id.
        assertNotNull(HostInput.notification(9991));

        // Clicking a view of the inflated RemoteViews fires the pending intent attached to that
        // view.
        HostInput.notificationView(9991).findViewById(R.id.action_button_container).performClick();
        assertOpened(MemoryActivity.class);
        assertNull(HostInput.notification(9991));

        // Even an empty list posts the holder notification, under id 995115.
        MutedNotificationPresenter.show(Collections.<MutedNotification>emptyList(), app);
        HostInput.notificationView(995115).findViewById(R.id.root_layout).performClick();
        assertOpened(MutedNotificationHolderActivity.class);
        assertNull(HostInput.notification(995115));
    }
}
