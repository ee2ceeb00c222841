/*
 * Checks the ongoing toggle-bar notification that NotificationWidgetService posts as notification
 * 1: its buttons open screens, and its Wi-Fi and flashlight toggles change the device and their
 * own icons. @Before adds camera "0" and then creates and starts the service. tap() clicks a view
 * inside the notification's content and idles the looper. tapToggle() goes on to hand the
 * resulting service Intent back to the same controller, as the system would deliver it.
 */
package com.dravetra.speedbooster.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanActivity;
import com.dravetra.speedbooster.clean.feature.suggestions.BatterySaverSuggestionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class NotificationWidgetServiceTest {

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ShadowCameraManager camera = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
    private ServiceController<NotificationWidgetService> widget;

    @Before
    public void startWidget() {
        // Camera "0" is the one whose torch mode the flashlight checks read.
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        widget = Robolectric.buildService(NotificationWidgetService.class).create().startCommand(0, 1);
    }

    private void tap(int control) {
        // Earlier service starts are cleared so tapToggle picks up the Intent this click produced.
        shadowOf(app).clearStartedServices();
        HostInput.notificationView(1).findViewById(control).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String tapOpens(int control) {
        tap(control);
        return HostInput.nextActivity();
    }

    /** Taps a toggle: its PendingIntent starts the service with the command, which the service then handles. */
    private void tapToggle(int control) {
        tap(control);
        // Start id 2 follows the id 1 used when the service was first started.
        widget.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The "on" icon is a bitmap drawn from the same drawable as the "off" icon, so the two are told
     * apart by how the view got its image: from the bitmap, or from the resource id.
     */
    private boolean showsOn(int icon) {
        ImageView view = HostInput.notificationView(1).findViewById(icon);
        // A view with no drawable counts as off.
        return view.getDrawable() != null && (int) ReflectionHelpers.getField(view, "mResource") == 0;
    }

    @Test
    public void ongoingToggleBarOpensEachScreen() {
        // FLAG_ONGOING_EVENT keeps the bar from being swiped away.
        assertTrue((HostInput.notification(1).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(JunkActivity.class.getName(), tapOpens(R.id.view_home));
        assertEquals(MemoryActivity.class.getName(), tapOpens(R.id.view_boost));
        assertEquals(GameboostActivity.class.getName(), tapOpens(R.id.view_game));
        assertEquals(BatterySaverSuggestionActivity.class.getName(), tapOpens(R.id.optimize));
    }

    @Test
    public void withinNinetySecondsOfACleanTheActionsOpenTheResultScreens() {
        // Both clean times are set to now, inside the window the test name gives, so home and
        // boost open the result screens rather than the scan screens.
        AdConfig.getInstance(app).setLastJunkCleanTime(System.currentTimeMillis());
        AdConfig.getInstance(app).setLastMemoryCleanTime(System.currentTimeMillis());
        assertEquals(JunkCleanActivity.class.getName(), tapOpens(R.id.view_home));
        assertEquals(MemoryCleanActivity.class.getName(), tapOpens(R.id.view_boost));
    }

    @Test
    public void wifiAndFlashlightToggleAndTheirIconsFollow() {
        // The start state is read first, so the checks hold whether Wi-Fi starts on or off.
        boolean wifiWasOn = wifi.isWifiEnabled();
        tapToggle(R.id.view_wifi);
        assertEquals(!wifiWasOn, wifi.isWifiEnabled());
        assertEquals(!wifiWasOn, showsOn(R.id.notification_image_wifi));
        tapToggle(R.id.view_wifi);
        assertEquals(wifiWasOn, wifi.isWifiEnabled());
        assertEquals(wifiWasOn, showsOn(R.id.notification_image_wifi));

        // A Wi-Fi change made outside the widget reaches it through WIFI_STATE_CHANGED_ACTION, and
        // the icon follows it.
        wifi.setWifiEnabled(!wifiWasOn);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(!wifiWasOn, showsOn(R.id.notification_image_wifi));

        tapToggle(R.id.view_flashlight);
        assertTrue(camera.getTorchMode("0"));
        assertTrue(showsOn(R.id.notification_image_flashlight));
        tapToggle(R.id.view_flashlight);
        assertFalse(camera.getTorchMode("0"));
        assertFalse(showsOn(R.id.notification_image_flashlight));
    }

    @Test
    public void aStoppedWidgetNoLongerFollowsTheTorch() throws Exception {
        // After destroy, a torch change starts no service, so the stopped widget no longer reacts
        // to the torch.
        widget.destroy();
        shadowOf(app).clearStartedServices();
        ((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).setTorchMode("0", true);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
