/*
 * Robolectric tests of SplashActivity's two start paths. On first run it waits for the user: the
 * action buttons stay visible after 3 seconds of looper time, the policy link opens
 * PrivacyPolicyActivity, and accept stores the policy flag, finishes the splash and starts
 * MainActivity with a working home layout. On a launch where the policy is already accepted, it
 * hides the buttons, starts or stops the widget and low-memory services according to their
 * preferences, and moves to home after 3 seconds.
 */
package com.dravetra.speedbooster.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import android.support.v4.widget.DrawerLayout;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.more.PrivacyPolicyActivity;
import com.dravetra.speedbooster.clean.service.MemoryBoostNotificationService;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;
import com.dravetra.speedbooster.clean.ui.view.ArcProgress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A JUnit rule field, so each test method gets its own HostInput.
     */
    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void firstRunAcceptOpensHomeWithGaugesToolbarAndDrawer() {
        // setup() carries the splash through create, start and resume, the way a real launch
        // would.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Even after 3 seconds of main-looper time, a first run keeps the buttons shown and does
        // not finish, because it waits for accept.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.splash_action_btn_container).getVisibility());
        assertFalse(splash.get().isFinishing());
        HostInput.tap(splash.get().findViewById(R.id.splash_policy));
        assertEquals(PrivacyPolicyActivity.class.getName(), HostInput.nextActivity());
        HostInput.tap(splash.get().findViewById(R.id.splash_accept_btn));

        // The intent is taken straight from the splash so that home can be built from exactly this
        // intent below.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(AdConfig.getInstance(splash.get()).isPolicyAccepted());

        // Building MainActivity from the splash's own intent checks the home screen as the accept
        // path really starts it.
        MainActivity main = HostInput.open(MainActivity.class, next).get();
        assertTrue(main.findViewById(R.id.arc_progress_memory_speed) instanceof ArcProgress);
        assertTrue(main.findViewById(R.id.arc_progress_disk_space) instanceof ArcProgress);
        assertTrue(main.findViewById(R.id.arc_progress_battery_temperature) instanceof ArcProgress);
        assertNotNull(main.getSupportActionBar());
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
    }

    @Test
    public void acceptedLaunchHidesAcceptGoesHomeAfterTheEntranceAndFollowsTheServicePreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // The policy is marked accepted before the splash is built, so this launch takes the path
        // without the accept step.
        AdConfig.getInstance(app).setPolicyAccepted(true);
        AppPreferences.INSTANCE.putBoolean("pref_key_toggle_widget", true);
        AppPreferences.INSTANCE.putBoolean("pref_key_low_memory_reminder", false);
        // Clears the record of started services so that only the services this splash starts are
        // seen.
        shadowOf(app).clearStartedServices();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.splash_action_btn_container).getVisibility());
        // With the widget on and the reminder off, exactly one service is started; the null on the
        // next line shows nothing else was.
        assertEquals(NotificationWidgetService.class.getName(), HostInput.nextService());
        assertNull(HostInput.nextService());
        // The move to home waits for the entrance: nothing is finished until 3 seconds of looper
        // time have run.
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), HostInput.nextActivity());
        assertTrue(splash.isFinishing());

        // Default preferences: the widget service is stopped and the low-memory reminder starts.
        AppPreferences.INSTANCE.putBoolean("pref_key_toggle_widget", false);
        AppPreferences.INSTANCE.putBoolean("pref_key_low_memory_reminder", true);
        // This second splash is built without clearing the records; with the widget off it stops
        // that service, and with the reminder on it starts MemoryBoostNotificationService.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(NotificationWidgetService.class.getName(), HostInput.nextStoppedService());
        assertEquals(MemoryBoostNotificationService.class.getName(), HostInput.nextService());
    }
}
