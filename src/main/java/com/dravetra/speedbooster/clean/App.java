/*
 * Sets up process-wide state when the app process starts, and keeps the chosen language applied
 * afterwards. onCreate first publishes the instance and loads preferences, because the locale, the
 * temperature unit and the junk reminder all read AppPreferences. It then loads time zone data,
 * starts DataUpdateService, schedules the junk reminder and starts the Facebook SDK.
 * onConfigurationChanged applies the saved language again whenever the system configuration
 * changes.
 */
package com.dravetra.speedbooster.clean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Base64;
import android.util.Log;

import com.dravetra.speedbooster.clean.data.repo.DataUpdateService;
import com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.SettingsFragment;
import unnamed.LanguageManager;

/**
 * App class
 */

public class App extends MultiDexApplication {

    /**
     * Set at the start of onCreate and null before that runs.
     */
    public static App instance;

    private static final Handler handler = new Handler();

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Loads the secondary dex files before onCreate, so classes outside the main dex can be
        // resolved.
        MultiDex.install(this);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new system configuration carries the device locale, so the saved language is applied
        // again here.
        LanguageManager.setLocale(getResources(), LanguageManager.getSavedLanguage().getLocale());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Must run before scheduleJunkReminder, which reads values from AppPreferences.
        initPreferences();

        // Loads the ThreeTen backport's time zone data; date-time code that needs zones depends on
        // this call.
        AndroidThreeTen.init(this);

        startService(new Intent(getApplicationContext(), DataUpdateService.class));

        scheduleJunkReminder();
        initSdks();
    }

    private void initPreferences() {
        AppPreferences.INSTANCE.init(this);
        // With readAgain false, defaults from the XML are written only once, so values the user
        // has changed are kept. They go to the file that AppPreferences and SettingsFragment use.
        PreferenceManager.setDefaultValues(this, AppPreferences.FILE_NAME, MODE_PRIVATE, R.xml.preferences, false);

        // Runs after the XML defaults are written, so the temperature unit is read from a
        // populated preference file.
        SettingsFragment.initTemperatureUnit();
        LanguageManager.setLocale(getResources(), LanguageManager.getSavedLanguage().getLocale());
    }

    private void initSdks() {
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        logKeyHashes(this);
    }

    /**
     * Logs the SHA hash of each signature of this app
     */
    public static void logKeyHashes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made for each signature so that each hash starts fresh; "SHA"
                // selects SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Any failure, such as an unknown package or algorithm, is only printed, so app
            // startup goes on.
            e.printStackTrace();
        }
    }

    /**
     * setup junk reminder if it is enabled
     */
    private void scheduleJunkReminder() {
        boolean isJunkReminderEnabled = AppPreferences.INSTANCE.getBoolean("pref_key_junk_reminder", true);
        // The not-yet-scheduled check keeps repeated launches from restarting the timer. The
        // stored day count is a string, for example "3" gives 3 × 86,400,000 = 259,200,000 ms. A
        // value that is not a number makes Integer.valueOf throw NumberFormatException.
        if (isJunkReminderEnabled && !JunkCleanerNotificationService.isJunkReminderScheduled(App.this))
            JunkCleanerNotificationService.scheduleJunkReminder(App.this,
                    TimeUnit.DAYS.toMillis(Integer.valueOf(AppPreferences.INSTANCE.getString
                            ("pref_key_junk_reminder_day_frequency", "3"))));
    }
}
