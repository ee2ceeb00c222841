package com.dravetra.speedbooster.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.support.v4.widget.DrawerLayout;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAcceptOpensHomeWithGaugesToolbarAndDrawer() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        View accept = splash.get().findViewById(R.id.splash_accept_btn);
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.splash_action_btn_container).getVisibility());
        accept.performClick();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.arc_progress_memory_speed) instanceof ArcProgress);
        assertTrue(main.findViewById(R.id.arc_progress_disk_space) instanceof ArcProgress);
        assertTrue(main.findViewById(R.id.arc_progress_battery_temperature) instanceof ArcProgress);
        assertNotNull(main.getSupportActionBar());
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
    }
}
