package com.dravetra.speedbooster.clean.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.MutedNotificationHolderActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.MutedNotification;
import unnamed.MutedNotificationPresenter;
import unnamed.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void assertOpened(Class<?> screen) {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void tapsOpenTheirScreensAndCancelTheTappedReminder() throws Exception {
        NotificationHelper.showMemoryNotification(app, 85);
        NotificationHelper.showJunkNotification(app, 25000000);

        notifications.getNotification(9992).contentIntent.send();
        assertOpened(JunkActivity.class);
        assertNull(notifications.getNotification(9992));
        assertNotNull(notifications.getNotification(9991));

        notifications.getNotification(9991).contentView.apply(app, new FrameLayout(app))
                .findViewById(R.id.action_button_container).performClick();
        assertOpened(MemoryActivity.class);
        assertNull(notifications.getNotification(9991));

        MutedNotificationPresenter.show(Collections.<MutedNotification>emptyList(), app);
        notifications.getNotification(995115).contentView.apply(app, new FrameLayout(app))
                .findViewById(R.id.root_layout).performClick();
        assertOpened(MutedNotificationHolderActivity.class);
    }
}
