/*
 * Drives the settings screen under Robolectric by clicking preference rows through the fragment's
 * own PreferenceScreen, then checking what each click starts, stops, stores or schedules. Every
 * test must call open() first: it builds the activity, finds the SettingsFragment in
 * R.id.root_layout and clears started services, and tap(), pick() and checked() all read the
 * fragment field it sets. Service starts and stops, activity launches and alarms are read back
 * through HostInput and Robolectric shadows. Stored values are read back through
 * AppPreferences.INSTANCE.
 */
package com.dravetra.speedbooster.clean.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.widget.ListView;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.JunkIgnoreActivity;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.MemoryIgnoreActivity;
import com.dravetra.speedbooster.clean.service.MemoryBoostNotificationService;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.MemoryIgnoreManager;
import unnamed.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * HostInput is used both as the JUnit rule and as the holder of the static helpers called
     * below, so each test gets one rule instance.
     */
    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;
    private SettingsFragment fragment;

    private void open() {
        activity = HostInput.open(SettingsActivity.class, null).get();
        fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.root_layout);
        // Services started while the activity was being built are cleared, so later reads of
        // started services see only what the taps caused.
        shadowOf(app).clearStartedServices();
    }

    /** A tap on the preference's row, as its list hands it to the preference screen. */
    private void tap(String key) {
        // onItemClick takes a list position rather than a key, so the position is found by
        // scanning the root adapter for the Preference object itself; a key with no row means
        // nothing is clicked.
        PreferenceScreen screen = fragment.getPreferenceScreen();
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == fragment.findPreference(key)) {
                // Passing the fragment's android.R.id.list ListView mirrors how a real row click
                // arrives, so the preference's own click handling runs, including a
                // TwoStatePreference flipping its checked state.
                screen.onItemClick((ListView) fragment.getView().findViewById(android.R.id.list), null, i, i);
            }
        }
        // Idling the main looper lets work posted by the click finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void pick(String key, int index) {
        tap(key);
        // The tap opens the list preference's dialog, and clicking item index in the latest
        // AlertDialog chooses that entry; the second idle lets anything posted after the choice
        // run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        ShadowLooper.idleMainLooper();
    }

    private boolean checked(String key) {
        return ((TwoStatePreference) fragment.findPreference(key)).isChecked();
    }

    @Test
    public void switchesStartAndStopTheirServicesAndTheShortcutIsMadeOnce() {
        open();
        // The low-memory reminder starts checked, so the first tap turns it off and must stop
        // MemoryBoostNotificationService. The stored value is read with default true, so only an
        // actually written false passes.
        assertTrue(checked("pref_key_low_memory_reminder"));
        tap("pref_key_low_memory_reminder");
        assertEquals(MemoryBoostNotificationService.class.getName(), HostInput.nextStoppedService());
        assertFalse(AppPreferences.INSTANCE.getBoolean("pref_key_low_memory_reminder", true));
        tap("pref_key_low_memory_reminder");
        assertEquals(MemoryBoostNotificationService.class.getName(), HostInput.nextService());

        tap("pref_key_toggle_widget");
        assertEquals(NotificationWidgetService.class.getName(), HostInput.nextService());
        // The value is read with default false, so this passes only if true was actually written.
        assertTrue(AppPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false));
        tap("pref_key_toggle_widget");
        assertEquals(NotificationWidgetService.class.getName(), HostInput.nextStoppedService());

        // The first tap sends the launcher's install-shortcut broadcast named with
        // gameboost_shortcut_name. The second tap sends no new broadcast, so the count stays at 1,
        // and shows the gameboost_shortcut_created toast instead.
        tap("pref_gameboost_shortcut");
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(activity.getString(R.string.gameboost_shortcut_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        tap("pref_gameboost_shortcut");
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertEquals(activity.getString(R.string.gameboost_shortcut_created), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void junkReminderNeedsStoragePermissionAndFollowsTheChosenFrequency() {
        ShadowAlarmManager alarms = HostInput.alarms();
        open();
        // Without the permission both storage switches show off; turning one on asks for it.
        assertFalse(checked("pref_key_junk_reminder"));
        assertFalse(checked("pref_key_apk_clean_prompt"));
        tap("pref_key_apk_clean_prompt");
        // The APK prompt asks with request code 90. Answering with an empty grant array is handled
        // like a refusal: the switch stays off and a toast appears whose second line mentions the
        // storage permission.
        assertEquals(90, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        fragment.onRequestPermissionsResult(90, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);
        assertFalse(checked("pref_key_apk_clean_prompt"));
        TextView tutorial = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.description_line_2);
        assertTrue(tutorial.getText().toString().contains(activity.getString(R.string.permission_storage)));

        tap("pref_key_junk_reminder");
        // The junk reminder asks with request code 88 and schedules nothing until the answer
        // comes. The permission is also granted on the shadow app, so the grant is both reported
        // and real.
        assertEquals(88, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(alarms.peekNextScheduledAlarm());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fragment.onRequestPermissionsResult(88, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(checked("pref_key_junk_reminder"));
        // With no frequency chosen yet, the reminder alarm repeats every 3 days.
        assertEquals(TimeUnit.DAYS.toMillis(3), alarms.peekNextScheduledAlarm().interval);

        // Choosing entry index 2 stores the string "5" and reschedules the alarm at 5 days, so the
        // stored entry value is a day count. Turning the switch off then removes the alarm.
        pick("pref_key_junk_reminder_day_frequency", 2);
        assertEquals("5", AppPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", null));
        assertEquals(TimeUnit.DAYS.toMillis(5), alarms.peekNextScheduledAlarm().interval);
        tap("pref_key_junk_reminder");
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void languageUnitAndIgnoreListsShowTheirValuesAndOpenTheirScreens() throws Exception {
        HostInput.install("com.example.one", "One");
        HostInput.install("com.example.two", "Two");
        // Both apps are installed and the data update is run before opening, so both ignore-list
        // summaries count them.
        HostInput.runDataUpdate();
        open();
        // By default every registered app is on the memory list; the junk list holds none of them.
        assertEquals(activity.getString(R.string.setting_sub_title_ignore_list, 2), fragment.findPreference("pref_ignore_list").getSummary());
        assertEquals(activity.getString(R.string.setting_sub_title_ignore_list, 0), fragment.findPreference("pref_ignore_list_junk").getSummary());
        MemoryIgnoreManager.getInstance(app).savePackages(Collections.singleton("com.example.two"));
        // The summary reads 1 right after the save, with no reopen or tap in between.
        assertEquals(activity.getString(R.string.setting_sub_title_ignore_list, 1), fragment.findPreference("pref_ignore_list").getSummary());
        tap("pref_ignore_list");
        assertEquals(MemoryIgnoreActivity.class.getName(), HostInput.nextActivity());
        tap("pref_ignore_list_junk");
        assertEquals(JunkIgnoreActivity.class.getName(), HostInput.nextActivity());

        // With no language chosen, the summary shows English.
        assertEquals("English", fragment.findPreference("pref_language").getSummary());
        tap("pref_language");
        assertEquals(LanguageControlActivity.class.getName(), HostInput.nextActivity());

        // Entry index 1 of the temperature unit stores "32" and index 0 stores "0".
        pick("pref_key_temperature_unit", 1);
        assertEquals("32", AppPreferences.INSTANCE.getString("pref_key_temperature_unit", null));
        pick("pref_key_temperature_unit", 0);
        assertEquals("0", AppPreferences.INSTANCE.getString("pref_key_temperature_unit", null));
    }
}
