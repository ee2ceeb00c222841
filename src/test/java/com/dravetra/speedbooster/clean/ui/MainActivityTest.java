/*
 * Robolectric tests of MainActivity that build the home screen through HostInput.open and drive it
 * with lifecycle calls, sticky battery broadcasts, preference writes and taps. Inputs the activity
 * reads on start are set before home() is called, and inputs it rereads are set before a lifecycle
 * restart. Each navigation check taps one view and compares the class name from
 * HostInput.nextActivity() with the screen expected, one tap at a time. AppPreferences.INSTANCE
 * and AdConfig.getInstance(app) are written directly to put the activity into the state under
 * test.
 */
package com.dravetra.speedbooster.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.support.v4.view.GravityCompat;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.discover.DiscoverActivity;
import com.dravetra.speedbooster.clean.discover.GiftActivity;
import com.dravetra.speedbooster.clean.feature.appmanager.AppManagerActivity;
import com.dravetra.speedbooster.clean.feature.callsms.CallSmsActivity;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;
import com.dravetra.speedbooster.clean.feature.history.HistoryActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanActivity;
import com.dravetra.speedbooster.clean.feature.more.AboutActivity;
import com.dravetra.speedbooster.clean.feature.more.FamilyAppActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.AppNotificationActivity;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.feature.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AppPreferences;
import unnamed.MemoryUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A JUnit rule field, so each test method gets its own HostInput around it.
     */
    @Rule
    public final HostInput host = new HostInput();
    /**
     * The Robolectric application, used for the sticky battery broadcasts and for AdConfig.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every call builds a new MainActivity with no intent, so a second call reads the preferences
     * as they stand at that moment.
     */
    private ActivityController<MainActivity> home() {
        return HostInput.open(MainActivity.class, null);
    }

    /**
     * The temperature extra is in tenths of a degree Celsius, so 350 means 35.0 °C. Idling the
     * main looper lets the activity's receiver handle the sticky broadcast before the caller
     * asserts.
     */
    private void battery(int tenthsCelsius) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gaugesShowTheDevicesMemoryDiskAndBatteryTemperatureInTheChosenUnit() {
        // A quarter of total memory free means 75% is in use, which is the 75 asserted on the
        // memory gauge.
        HostInput.freeMemory(MemoryUtils.getTotalMemory() / 4);
        // Registers 1000 blocks with 250 free and 250 available; the disk gauge is expected to
        // read 25 from these figures.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        // Under the unit value "0", 350 tenths shows as 35 on the gauge.
        AppPreferences.INSTANCE.putString("pref_key_temperature_unit", "0");

        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        assertEquals(75, main.memoryUsageProgressBar.getProgress());
        assertEquals(25, main.diskUsageProgressBar.getProgress());
        battery(350);
        assertEquals(35, main.batteryTemperatureProgressBar.getProgress());
        assertEquals(main.getString(R.string.state, main.getString(R.string.normal)), main.batteryTempState.getText().toString());

        // Fahrenheit, chosen in settings, applies when home starts again; the label stays on Celsius.
        AppPreferences.INSTANCE.putString("pref_key_temperature_unit", "32");
        // A restart without destroy keeps the same MainActivity, so `main` and its views stay
        // valid while the new unit is picked up.
        controller.pause().stop().start().resume();
        battery(400);
        // 400 tenths is 40 °C, which is 40 × 9 / 5 + 32 = 104 °F on the gauge.
        assertEquals(104, main.batteryTemperatureProgressBar.getProgress());
        // The state label follows the Celsius reading: 40 °C gives hot, 35 °C normal and 30 °C
        // good.
        assertEquals(main.getString(R.string.state, main.getString(R.string.hot)), main.batteryTempState.getText().toString());
        battery(300);
        assertEquals(main.getString(R.string.state, main.getString(R.string.good)), main.batteryTempState.getText().toString());
    }

    @Test
    public void gaugeTapsOpenTheScanOrTheResultWithin90Seconds() {
        // With no clean time recorded, a gauge tap opens the scan screen rather than the result
        // screen.
        MainActivity main = home().get();
        HostInput.tap(main.memoryUsageProgressBar);
        assertEquals(MemoryActivity.class.getName(), HostInput.nextActivity());
        HostInput.tap(main.diskUsageProgressBar);
        assertEquals(JunkActivity.class.getName(), HostInput.nextActivity());

        // A clean recorded 30 seconds ago falls inside the 90-second window, so the same taps now
        // open the clean result screens.
        AdConfig.getInstance(app).setLastMemoryCleanTime(System.currentTimeMillis() - 30000);
        AdConfig.getInstance(app).setLastJunkCleanTime(System.currentTimeMillis() - 30000);
        HostInput.tap(main.memoryUsageProgressBar);
        assertEquals(MemoryCleanActivity.class.getName(), HostInput.nextActivity());
        HostInput.tap(main.diskUsageProgressBar);
        assertEquals(JunkCleanActivity.class.getName(), HostInput.nextActivity());
    }

    @Test
    public void topControlButtonsOpenTheirScreens() {
        MainActivity main = home().get();
        // These two arrays run in parallel: index i pairs a button with the screen it must open,
        // so their orders must match.
        int[] buttons = {R.id.top_memory, R.id.top_junk, R.id.top_call, R.id.top_history, R.id.top_game, R.id.top_apps};
        Class<?>[] screens = {MemoryActivity.class, JunkActivity.class, CallSmsActivity.class, HistoryActivity.class,
                GameboostActivity.class, AppManagerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            HostInput.tap(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), HostInput.nextActivity());
        }
        // A junk clean time of now makes this second junk button open the result screen instead of
        // the scan.
        AdConfig.getInstance(app).setLastJunkCleanTime(System.currentTimeMillis());
        HostInput.tap(main.findViewById(R.id.top_control_buttons_junk));
        assertEquals(JunkCleanActivity.class.getName(), HostInput.nextActivity());
    }

    @Test
    public void drawerShowsTheDeviceOpensItsScreensAndDropsTheRedDotOnceOpened() {
        // The drawer title shows Build.MODEL, so a fixed model gives a known text to compare.
        ShadowBuild.setModel("Test Phone");
        MainActivity main = home().get();
        assertEquals("Test Phone", main.drawerTitle.getText().toString());
        // Before the drawer has ever been opened, the navigation icon is the one with the red dot.
        assertEquals(R.drawable.ic_drawer_reddot, shadowOf(main.toolbar.getNavigationIcon()).getCreatedFromResId());

        // Opening without animation, then idling the looper, lets the drawer's open callback run
        // before the icon is checked.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_drawer, shadowOf(main.toolbar.getNavigationIcon()).getCreatedFromResId());
        // The default of -1 tells an unset key apart from the 0 written when the drawer opened.
        assertEquals(0, AppPreferences.INSTANCE.getInt("navigation_drawer_new_feature", -1));
        // A new home reads the stored 0, so it starts without the red dot.
        assertEquals(R.drawable.ic_drawer, shadowOf(home().get().toolbar.getNavigationIcon()).getCreatedFromResId());

        // These are parallel arrays as above: each drawer item is paired by index with the screen
        // it opens.
        int[] items = {R.id.power_boost, R.id.quiet_notifications, R.id.settings, R.id.discover, R.id.family_apps, R.id.about};
        Class<?>[] screens = {PowerBoostActivity.class, AppNotificationActivity.class, SettingsActivity.class,
                DiscoverActivity.class, FamilyAppActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            HostInput.tap(main.findViewById(items[i]));
            assertEquals(screens[i].getName(), HostInput.nextActivity());
        }
    }

    @Test
    public void giftIconOpensGiftForTheBallAndDiscoverForTheGiftAndHidesOffline() throws Exception {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        assertTrue(main.giftContainer.isShown());
        Set<String> opened = new HashSet<>();
        // Runs at most 40 pause/resume rounds and stops once both destinations have been seen. If
        // 40 rounds pass without both, the size check below fails instead of the loop running
        // forever.
        for (int i = 0; i < 40 && opened.size() < 2; i++) {
            controller.pause().resume();
            // The icon is read before the tap because it decides the destination: the ball opens
            // GiftActivity, any other icon opens DiscoverActivity.
            int icon = shadowOf(main.eggGift.getDrawable()).getCreatedFromResId();
            HostInput.tap(main.eggGift);
            String next = HostInput.nextActivity();
            assertEquals(icon == R.drawable.ic_pokemon_ball ? GiftActivity.class.getName() : DiscoverActivity.class.getName(), next);
            opened.add(next);
        }
        assertEquals(2, opened.size());

        // Once home is closed its gift timer ticks no more.
        controller.pause().stop().destroy();
        // Thread.sleep waits in real time, so if the timer kept running after destroy, tickCount
        // would move during these 1.5 seconds.
        int ticks = main.tickCount;
        Thread.sleep(1500);
        assertEquals(ticks, main.tickCount);

        // Offline, a newly built home hides the gift container.
        HostInput.offline();
        assertFalse(home().get().giftContainer.isShown());
    }

    @Test
    public void backTwiceWithinTheWindowExitsOnceShowsTheToast() {
        MainActivity main = home().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
