/*
 * Runs the home screen: three progress rings for memory, disk space and battery temperature, a
 * navigation drawer leading to the feature screens, and an optional gift icon that a timer
 * animates. onCreate builds the UI once. Each onStart reads the temperature unit and registers a
 * battery receiver whose listener fills the temperature ring, and onStop unregisters it. Each
 * onResume refreshes the memory and disk rings and picks a new gift image. State shared with the
 * nested helpers includes drawerNewFeature (backed by a preference and cleared the first time the
 * drawer opens), exitPending for the double back press, and tickCount for the gift timer.
 */
package com.dravetra.speedbooster.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.discover.DiscoverActivity;
import com.dravetra.speedbooster.clean.discover.GiftActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanActivity;
import com.dravetra.speedbooster.clean.feature.more.AboutActivity;
import com.dravetra.speedbooster.clean.feature.more.FamilyAppActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.AppNotificationActivity;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.feature.rating.ReviewDialog;
import com.dravetra.speedbooster.clean.feature.settings.SettingsActivity;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.dravetra.speedbooster.clean.ui.view.ArcProgress;
import com.dravetra.speedbooster.clean.ui.view.DrawerItem;
import com.jaredrummler.android.device.DeviceName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdConfig;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.StorageUtils;
import unnamed.MemoryUtils;
import unnamed.UpdateDialog;
import unnamed.TemperatureUnit;
import unnamed.KillTarget;
import unnamed.GiftConfig;
import unnamed.FileSizeFormatter;
import unnamed.ColorUtils;
import unnamed.TypefaceManager;
import unnamed.AttentionAnimation;
import unnamed.BatteryTemperatureReceiver;
import unnamed.FontSet;
import unnamed.FontHelper;
import unnamed.TemperatureListener;
import unnamed.AttentionAnimatorFactory;

public class MainActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.drawer_title)
    public TextView drawerTitle;
    @BindView(R.id.battery_temp_state)
    public TextView batteryTempState;
    @BindView(R.id.arc_progress_battery_temperature)
    public ArcProgress batteryTemperatureProgressBar;
    @BindView(R.id.arc_progress_disk_space)
    public ArcProgress diskUsageProgressBar;
    @BindView(R.id.arc_progress_memory_speed)
    public ArcProgress memoryUsageProgressBar;
    @BindView(R.id.quiet_notifications)
    public DrawerItem quietNotificationsGroup;
    @BindView(R.id.egg)
    public ImageView eggGift;
    @BindView(R.id.gift_container)
    public View giftContainer;
    private ActionBarDrawerToggle drawerToggle;
    private BatteryTemperatureReceiver batteryReceiver;
    private boolean quietNotificationsNewFeature;
    /**
     * Mirrors the navigation_drawer_new_feature preference; while true the toolbar shows the
     * red-dot drawer icon.
     */
    boolean drawerNewFeature;
    /**
     * Set by the first back press and reset 400 ms later by ExitWindowCloser; only a back press
     * made while it is true leaves the screen.
     */
    boolean exitPending = false;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the Timer thread run
     * on the UI thread.
     */
    Handler handler;
    Random random;
    /**
     * Incremented on the Timer thread by GiftAnimationTask; every third value triggers one
     * animation.
     */
    int tickCount;
    private Timer giftTimer;
    /**
     * Pool for the gift animation; each run picks an index with random.nextInt(size()), so entries
     * can be added without other changes.
     */
    List<AttentionAnimation> animations = Arrays.asList(
            AttentionAnimation.Bounce, AttentionAnimation.Linear, AttentionAnimation.Shake, AttentionAnimation.Swing, AttentionAnimation.Wobble, AttentionAnimation.Tada);
    /**
     * Chosen in onResume and read by openGift to pick both the image and the destination screen.
     */
    private int eggIndex;
    /**
     * Indexed by eggIndex, which onResume draws with nextInt(2); that bound has to match this
     * array's length.
     */
    private int[] eggDrawables = {
            R.drawable.ic_gift, R.drawable.ic_pokemon_ball
    };
    /**
     * Reloaded from preferences in every onStart, so a unit change made in Settings applies when
     * the user returns.
     */
    TemperatureUnit temperatureUnit;

    private TemperatureListener temperatureListener = new TemperatureDisplayListener(this);

    private static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    // Thresholds are in degrees Celsius.
    String getTemperatureState(float temp) {
        // The listener always passes the raw Celsius reading here, even when Fahrenheit is
        // displayed; for example 30.0 gives good, 35.5 gives normal and 37.0 gives hot.
        return temp <= 31.9? getResources().getString(R.string.good): (temp <= 36.9? getResources().getString(R.string.normal) : getResources().getString(R.string.hot));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    /**
     * The order matters: setupServices creates the handler, random and receiver and loads the
     * drawer flag, which the gift timer in setupToolbar and the icon choice in setupDrawer then
     * rely on.
     */
    private void setupUi() {
        setupServices();
        setupToolbar();
        setupDrawer();
        applyFonts();
    }

    private void setupServices() {
        new UpdateDialog(this);
        loadDrawerNewFeatureFlag();
        ReviewDialog.newInstance(ColorUtils.getString(this, R.string.app_name))
                .showIfNeeded(this, getSupportFragmentManager(), "");
        this.diskUsageProgressBar.setAnimationTiming(700L, 2500L);
        this.batteryTemperatureProgressBar.setAnimationTiming(1000L, 2500L);
        this.batteryReceiver = new BatteryTemperatureReceiver();
        handler = new Handler();
        random = new Random();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this,
                R.color.primaryColor));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        TypefaceManager.getInstance(this);
        FontHelper.applyFont(mToolbarTitle, TypefaceManager
                .getInstance(this)
                .getProximaFonts());

        // When gifts are disabled, giftTimer stays null, and onDestroy checks for that.
        if (GiftConfig.isGiftEnabled(this)) {
            showGiftAnimation();
        }
    }

    private void setupDrawer() {
        this.drawerTitle.setText(DeviceName.getDeviceName());

        this.drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.access_open_drawer, R.string.access_close_drawer);

        // The red-dot icon stays until RedDotDrawerListener sees the drawer open for the first
        // time.
        if (drawerNewFeature) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_drawer_reddot));
        } else {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_drawer));
        }

        drawerLayout.addDrawerListener(drawerToggle);
        // Runs next to the toggle; its only job is to clear the red-dot state when the drawer
        // opens.
        drawerLayout.addDrawerListener(new RedDotDrawerListener(this));

        // The quiet-notifications drawer entry is removed on devices where ColorUtils reports the
        // feature as unsupported.
        if (!ColorUtils.isQuietNotificationsSupported()) {
            ButterKnife.findById(this, R.id.quiet_notifications).setVisibility(View.GONE);
        }
    }

    private void showGiftAnimation() {
        giftContainer.setVisibility(View.VISIBLE);

        // Ticks every second; the egg is animated on every third tick.
        giftTimer = new Timer();
        giftTimer.scheduleAtFixedRate(new GiftAnimationTask(this), 1000L, 1000L);
    }

    /**
     * Uses -1 to mean the key is absent: the first launch stores 1 and shows the red dot, a stored
     * 0 hides it, and a stored 1 keeps it. Any other value leaves the field at its default, false.
     */
    private void loadDrawerNewFeatureFlag() {
        int flag = AppPreferences.INSTANCE.getInt("navigation_drawer_new_feature", -1);

        if (flag == -1) {
            AppPreferences.INSTANCE.putInt("navigation_drawer_new_feature", 1);
            drawerNewFeature = true;
        } else if (flag == 0) {
            drawerNewFeature = false;
        } else if (flag == 1) {
            drawerNewFeature = true;
        }
    }

    /**
     * Follows the same three-state pattern as the drawer flag; onResume then calls setupLabels
     * only when the result is false.
     */
    private void loadQuietNotificationsFlag() {
        int flag = AppPreferences.INSTANCE.getInt("quiet_notifications_new_feature", -1);

        if (flag == -1) {
            AppPreferences.INSTANCE.putInt("quiet_notifications_new_feature", 1);
            quietNotificationsNewFeature = true;
        } else if (flag == 0) {
            quietNotificationsNewFeature = false;
        } else if (flag == 1) {
            quietNotificationsNewFeature = true;
        }
    }

    private void applyFonts() {
        FontSet fontSet = TypefaceManager.getInstance(this).getProximaFonts();
        FontHelper.applyFont(this.drawerTitle, fontSet);
        FontHelper.applyFont(this.batteryTempState, fontSet);
        View memoryCircleText = ButterKnife.findById(this, R.id.top_memory_percent);
        View diskCirclePercent = ButterKnife.findById(this, R.id.top_disk_percent);
        View memoryCircleBottom = ButterKnife.findById(this, R.id.top_circle_memory_text);
        View diskCircleBottom = ButterKnife.findById(this, R.id.top_circle_disk_text);
        FontHelper.applyFont(memoryCircleText, fontSet);
        FontHelper.applyFont(diskCirclePercent, fontSet);
        FontHelper.applyFont(memoryCircleBottom, fontSet);
        FontHelper.applyFont(diskCircleBottom, fontSet);
    }

    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * The unit chooses the suffix and the ring's maximum, 100 for Celsius and 200 for Fahrenheit.
     * The reading is truncated toward zero, so 36.7 is shown as 36.
     */
    public void updateBatteryTemperature(float temperature, TemperatureUnit temperatureUnit, String state) {
        if (temperatureUnit == TemperatureUnit.CELSIUS) {
            this.batteryTemperatureProgressBar.setProgressSuffixText(getResources().getString(R.string
                    .setting_temperature_unit_value_c));
            this.batteryTemperatureProgressBar.setMaxProgressAdjustingCurrentProgress(100);
        } else {
            this.batteryTemperatureProgressBar.setProgressSuffixText(getResources().getString(R.string
                    .setting_temperature_unit_value_f));
            this.batteryTemperatureProgressBar.setMaxProgressAdjustingCurrentProgress(200);
        }
        this.batteryTemperatureProgressBar.setProgress((int) temperature);
    }

    /**
     * Shows total minus the first argument, over total. With a total of 4 GB and a first argument
     * of 1 GB, the text reads 3 GB/4 GB and the progress is round(0.75 × 100) = 75.
     */
    public void updateMemoryUsage(long currentUsage, long totalMemory) {
        this.memoryUsageProgressBar.setInsideText(new StringBuilder()
                .append(FileSizeFormatter.formatSize(this, totalMemory - currentUsage))
                .append("/")
                .append(FileSizeFormatter.formatSize(this, totalMemory))
                .toString());
        // A zero total makes the ratio NaN or infinite, so the value that reaches setProgress is
        // not a real percentage.
        double memoryUsagePercent = Math.round((double) (totalMemory - currentUsage) / totalMemory * 100);
        this.memoryUsageProgressBar.setProgress((int) memoryUsagePercent);
    }

    /**
     * Uses the same formula as updateMemoryUsage. onResume passes the used bytes, so the text and
     * ring show the free part of the total.
     */
    public void updateDiskUsage(long currentUsage, long totalDiskSpace) {
        this.diskUsageProgressBar.setInsideText(new StringBuilder()
                .append(FileSizeFormatter.formatSize(this, totalDiskSpace - currentUsage))
                .append("/")
                .append(FileSizeFormatter.formatSize(this, totalDiskSpace))
                .toString());
        double diskUsagePercent = Math.round((double) (totalDiskSpace - currentUsage) / totalDiskSpace * 100);
        this.diskUsageProgressBar.setProgress((int) diskUsagePercent);
    }

    @OnClick(R.id.arc_progress_memory_speed)
    public void boostMemory() {
        AdConfig adConfig = AdConfig.getInstance(this);
        // Milliseconds since the stored time of the last memory clean.
        long lastMemoryCleaned = System.currentTimeMillis() - adConfig.getLastMemoryCleanTime();
        // Skip the scan if memory was boosted within the last 90 seconds.
        if (lastMemoryCleaned < 90000) {
            // Within the window the scan is skipped and the clean screen opens directly, with
            // zeros and an empty target list.
            MemoryCleanActivity.startActivity(this, 0, 0, new ArrayList<KillTarget>());
        } else {
            MemoryActivity.startActivity(this);
        }
    }

    @OnClick(R.id.arc_progress_disk_space)
    public void cleanJunks() {
        AdConfig adConfig = AdConfig.getInstance(this);
        long lastJunkCleaned = System.currentTimeMillis() - adConfig.getLastJunkCleanTime();
        // Skip the scan if junk was cleaned within the last 90 seconds.
        if (lastJunkCleaned < 90000) {
            JunkCleanActivity.startActivity(this, 0);
        } else {
            JunkActivity.startActivity(this);
        }
    }

    /**
     * Each of the six drawer handlers follows the same steps: log an event name, open the screen,
     * then close the drawer so it is shut when the user returns.
     */
    @OnClick(R.id.about)
    public void navigateAbout() {
        logEvent("ABOUT_SCREEN", null);
        launchActivity(AboutActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.discover)
    public void navigateDiscover() {
        logEvent("DISCOVER_SCREEN", null);
        launchActivity(DiscoverActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.family_apps)
    public void navigateOurApps() {
        logEvent("FAMILY_APP_SCREEN", null);
        launchActivity(FamilyAppActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.power_boost)
    public void navigatePowerBoost() {
        logEvent("POWER_BOOST_SCREEN", null);
        launchActivity(PowerBoostActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.quiet_notifications)
    public void navigateQuietNotification() {
        logEvent("QUIET_NOTIFICATION_SCREEN", null);
        launchActivity(AppNotificationActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.settings)
    public void navigateSettings() {
        logEvent("SETTINGS_SCREEN", null);
        launchActivity(SettingsActivity.class);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 400 ms leave the screen; a single press only shows the exit toast.
        if (this.exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            showToast(getString(R.string.exit_message));

            handler.postDelayed(new ExitWindowCloser(this), 400);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // nextInt(2) gives 0 or 1, which selects one of the two drawables. A failure here is
            // printed and the previous image stays.
            this.eggIndex = new Random().nextInt(2);
            eggGift.setImageResource(eggDrawables[eggIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        supportInvalidateOptionsMenu();

        // Available memory is passed as the first argument, so the ring shows the used share; for
        // example 1 GB free of 4 GB shows 75.
        long memoryTotal = MemoryUtils.getTotalMemory();
        long memoryAvailable = MemoryUtils.getAvailableMemory(this);
        updateMemoryUsage(memoryAvailable, memoryTotal);

        long diskSpaceTotal = StorageUtils.getTotalSpace();
        // Used space is derived as total minus free, then passed to updateDiskUsage.
        long diskSpaceUsed = diskSpaceTotal - StorageUtils.getFreeSpace(diskSpaceTotal);
        updateDiskUsage(diskSpaceUsed, diskSpaceTotal);

        // The null check guards the drawer item binding before the quiet-notifications flag is
        // read.
        if (quietNotificationsGroup != null) {
            loadQuietNotificationsFlag();
            if (!quietNotificationsNewFeature) {
                quietNotificationsGroup.setupLabels();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Falls back to Celsius when no unit preference has been stored.
        String tempUnit = AppPreferences.INSTANCE.getString("pref_key_temperature_unit", TemperatureUnit.CELSIUS.getValue());
        temperatureUnit = TemperatureUnit.fromValue(tempUnit);

        // The listener is attached before registration so broadcasts delivered after registering
        // reach the temperature ring.
        this.batteryReceiver.setListener(temperatureListener);
        this.registerReceiver(this.batteryReceiver, BatteryTemperatureReceiver.createIntentFilter());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart. Unregistering a receiver that was never registered throws
        // IllegalArgumentException, so this relies on onStart always registering it.
        this.batteryReceiver.clearListener();
        this.unregisterReceiver(this.batteryReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The gift timer would otherwise keep ticking for a screen that is gone.
        if (giftTimer != null) giftTimer.cancel();
    }

    @OnClick(R.id.egg)
    public void openGift() {
        logEvent("GIFT_HOME_CLICK", null);
        // Index 1 opens GiftActivity and index 0 opens DiscoverActivity; both receive the index in
        // the "post" extra.
        if (eggIndex == 1) {
            startActivity(new Intent(this, GiftActivity.class).putExtra("post", eggIndex));
        } else {
            startActivity(new Intent(this, DiscoverActivity.class).putExtra("post", eggIndex));
        }
    }

    /**
     * A static nested class that holds the activity explicitly; it is attached in onStart and
     * detached in onStop.
     */
    private static class TemperatureDisplayListener implements TemperatureListener {
        final MainActivity activity;

        TemperatureDisplayListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTemperatureChanged(float temp) {
            float newTemp;
            // Converts the reading for display only; the state label below is still computed from
            // the Celsius value.
            if (TemperatureUnit.CELSIUS == this.activity.temperatureUnit) {
                newTemp = temp;
            } else {
                newTemp = AppUtils.celsiusToFahrenheit(temp);
            }
            this.activity.updateBatteryTemperature(newTemp, this.activity.temperatureUnit, this.activity.getTemperatureState(temp));
            this.activity.batteryTempState.setText(this.activity.getString(R.string.state, new Object[]{this.activity.getTemperatureState(temp)}));
        }
    }

    private static class RedDotDrawerListener implements DrawerLayout.DrawerListener {
        final MainActivity activity;

        RedDotDrawerListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Acts only on the first opening: it stores 0 so later launches also show the plain
            // icon, then swaps the icon. Later openings do nothing.
            if (this.activity.drawerNewFeature) {
                AppPreferences.INSTANCE.putInt("navigation_drawer_new_feature", 0);
                this.activity.drawerNewFeature = false;
                this.activity.toolbar.setNavigationIcon(ContextCompat.getDrawable(this.activity, R.drawable.ic_drawer));
                this.activity.toolbar.invalidate();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    private static class GiftAnimationTask extends TimerTask {
        final MainActivity activity;

        GiftAnimationTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // Runs on the Timer's background thread; the animation itself is posted to the
                // main-thread handler, because views must be touched on the UI thread.
                this.activity.tickCount = this.activity.tickCount + 1;
                // With a one-second period, ticks 3, 6, 9 and so on fire, giving one animation
                // about every three seconds.
                if (this.activity.tickCount % 3 == 0) {
                    this.activity.handler.post(new PlayRandomAnimation(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static class PlayRandomAnimation implements Runnable {
            final GiftAnimationTask task;

            PlayRandomAnimation(GiftAnimationTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // Plays one randomly chosen animation from the pool on the gift icon for 1000 ms.
                AttentionAnimatorFactory.wrap(this.task.activity.animations.get(this.task.activity.random.nextInt(this.task.activity.animations.size()))).setDuration(1000L).playOn(this.task.activity.eggGift);
            }
        }
    }

    private static class ExitWindowCloser implements Runnable {
        final MainActivity activity;

        ExitWindowCloser(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Closes the double-press window, so the next back press shows the toast again.
            this.activity.exitPending = false;
        }
    }
}
