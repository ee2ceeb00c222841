/*
 * Builds the settings screen from the preferences resource, stored in the "clean_us" preferences,
 * and wires each entry to its effect. Switches start or stop services, schedule or cancel the junk
 * reminder, and request storage permission when needed. The permission result callback then
 * finishes what each switch began. Ignore-list entries show how many registered apps are ignored.
 * Their summaries are refreshed by listeners that are added in onViewCreated and removed in
 * onDestroyView, while the managers and the app list they read are set up in onCreate.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameBoostPreShortcutActivity;
import com.dravetra.speedbooster.clean.feature.settings.LanguageControlActivity;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.JunkIgnoreActivity;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.MemoryIgnoreActivity;
import com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService;
import com.dravetra.speedbooster.clean.service.MemoryBoostNotificationService;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsFragment extends PreferenceFragment {

    private List<AppEntry> apps;

    private MemoryIgnoreManager memoryIgnoreManager;
    private JunkIgnoreManager junkIgnoreManager;

    /**
     * Counts only registered apps whose package is ignored, so ignored packages absent from apps
     * are not counted; apps {a,b,c} with ignored {b,z} gives 1.
     */
    private int countIgnoredApps(Collection<String> ignoredApps) {
        int count = 0;
        for (AppEntry app : apps) {
            if (ignoredApps.contains(app.getPackageName())) {
                count++;
            }
        }
        return count;
    }

    public static void initTemperatureUnit() {
        // Default temperature unit follows language: Fahrenheit for English, Celsius otherwise.
        String temperatureUnit = AppPreferences.INSTANCE.getString("pref_key_temperature_unit", null);
        // The unit is written only when none is stored, so a unit the user chose is never
        // replaced.
        if (temperatureUnit == null) {
            if (LanguageManager.getSavedLanguage() == Language.ENGLISH) {
                temperatureUnit = TemperatureUnit.FAHRENHEIT.getValue();
            } else {
                temperatureUnit = TemperatureUnit.CELSIUS.getValue();
            }
            AppPreferences.INSTANCE.putString("pref_key_temperature_unit", temperatureUnit);
        }
    }

    private void scheduleJunkReminderFromPrefs(Context context) {
        // The stored value is the entry value string, defaulting to "3"; Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        int dayFrequency = Integer.valueOf(AppPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", "3"));
        scheduleJunkReminder(context, dayFrequency);
    }

    final void scheduleJunkReminder(Context context, int dayFrequency) {
        // The day count becomes an interval in milliseconds, e.g. 3 days gives 259,200,000.
        JunkCleanerNotificationService.scheduleJunkReminder(context, TimeUnit.DAYS.toMillis(dayFrequency));
    }

    private void setupLowMemoryReminderPref() {
        findPreference("pref_key_low_memory_reminder").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Activity activity = getActivity();
                if (activity == null) {
                    // Returning false rejects the change, so the switch keeps its old state when
                    // the fragment is detached.
                    return false;
                }
                Intent intent = MemoryBoostNotificationService.createIntent(activity);
                boolean enabled = (boolean) newValue;
                if (enabled) {
                    activity.startService(intent);
                } else {
                    activity.stopService(intent);
                }

                // Returning true lets the new switch value be saved.
                return true;
            }
        });
    }

    private void setupApkCleanPref() {
        SwitchPreference apkCleanPrompt = (SwitchPreference) findPreference("pref_key_apk_clean_prompt");
        // The switch is forced off when the screen opens if storage permission is missing, so it
        // never shows on without permission.
        if (!AppUtils.hasWriteStoragePermission(getActivity())) {
            apkCleanPrompt.setChecked(false);
        }
        apkCleanPrompt.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if ((boolean) newValue) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppUtils.hasWriteStoragePermission(getActivity())) {
                        // Request code 90 routes the result to the apk-clean case of
                        // onRequestPermissionsResult, which sets the switch to match the grant.
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                    }
                }
                // The switch turns on at once; a denial turns it back off in the permission
                // callback.
                return true;
            }
        });
    }

    private void setupReminderPrefs() {
        setupJunkReminderPref();
        setupReminderFrequencyPref();
    }

    private void setupJunkReminderPref() {
        SwitchPreference junkReminder = (SwitchPreference) findPreference("pref_key_junk_reminder");
        // When permission is missing, both the switch and any scheduled reminder are cleared so
        // they stay consistent.
        if (!AppUtils.hasWriteStoragePermission(getActivity())) {
            junkReminder.setChecked(false);
            JunkCleanerNotificationService.cancelJunkReminder(getActivity().getApplicationContext());
        }
        junkReminder.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                if (!(boolean) newValue) {
                    JunkCleanerNotificationService.cancelJunkReminder(activity.getApplicationContext());
                } else {
                    if (!AppUtils.hasWriteStoragePermission(getActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Request code 88 sends the answer to the junk-reminder case of
                            // onRequestPermissionsResult, which schedules on grant.
                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 88);
                        }
                        // Scheduling is deferred here; it happens only after the permission is
                        // granted.
                        return true;
                    }

                    scheduleJunkReminderFromPrefs(activity.getApplicationContext());
                }
                return true;
            }
        });
    }

    private void setupReminderFrequencyPref() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();

        ListPreference dayFrequency = (ListPreference) findPreference("pref_key_junk_reminder_day_frequency");
        // Entries and entry values are parallel arrays matched by index, e.g. the "every 3 days"
        // label stores "3".
        dayFrequency.setEntries(new CharSequence[]{
                resources.getString(R.string.everyday),
                resources.getString(R.string.every_n_days, 3),
                resources.getString(R.string.every_n_days, 5),
                resources.getString(R.string.every_n_days, 7)
        });

        dayFrequency.setEntryValues(
                new CharSequence[]{
                        Integer.toString(1),
                        Integer.toString(3),
                        Integer.toString(5),
                        Integer.toString(7)
                }
        );

        dayFrequency.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                // newValue is the chosen entry value string, so the reminder is rescheduled with
                // the new interval before the preference is saved.
                scheduleJunkReminder(activity.getApplicationContext(), Integer.valueOf((String) newValue));
                return true;
            }
        });
    }

    private void setupIgnoreListPref() {
        Preference ignoreList = findPreference("pref_ignore_list");
        Collection<String> ignoredApps = memoryIgnoreManager.getPackages();
        // The summary is computed once here; later changes arrive through memoryIgnoreListener.
        ignoreList.setSummary(getString(R.string.setting_sub_title_ignore_list, countIgnoredApps(ignoredApps)));
        ignoreList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                MemoryIgnoreActivity.startActivity(activity);
                return true;
            }
        });
    }

    private void setupJunkIgnoreListPref() {
        Preference ignoreList = findPreference("pref_ignore_list_junk");
        Collection<String> ignoredApps = junkIgnoreManager.getPackages();
        // The summary is computed once here; later changes arrive through junkIgnoreListener.
        ignoreList.setSummary(getString(R.string.setting_sub_title_ignore_list, countIgnoredApps(ignoredApps)));
        ignoreList.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                JunkIgnoreActivity.startActivity(activity);
                return true;
            }
        });
    }

    private void setupWidgetPref() {
        SwitchPreference toggleWidget = (SwitchPreference) findPreference("pref_key_toggle_widget");
        toggleWidget.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                Intent intent = NotificationWidgetService.createIntent(activity);
                boolean enable = (boolean) value;
                // The service runs only while the switch is on.
                if (enable) {
                    activity.startService(intent);
                } else {
                    activity.stopService(intent);
                }
                return true;
            }
        });
    }

    private void setupGameBoostShortcutPref() {
        findPreference("pref_gameboost_shortcut").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    // The stored flag stops a second shortcut from being created; later clicks
                    // only show the message.
                    if (!AppPreferences.INSTANCE.getBoolean("shortcut_created", false)) {
                        createGameBoostShortcut();
                    } else {
                        Toast.makeText(getActivity(), R.string.gameboost_shortcut_created, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    private void setupLanguagePref() {
        Preference languagePref = findPreference("pref_language");
        // The summary is set once from the saved language's toString and is not refreshed by this
        // fragment.
        languagePref.setSummary(LanguageManager.getSavedLanguage().toString());
        languagePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                LanguageControlActivity.startActivity(activity);
                return true;
            }
        });
    }

    private void setupTemperatureUnitPref() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();

        ListPreference temperatureUnit = (ListPreference) findPreference("pref_key_temperature_unit");
        // Label order, Celsius then Fahrenheit, must match the value order below.
        temperatureUnit.setEntries(new CharSequence[]{
                resources.getString(R.string.pref_value_temperature_unit_c),
                resources.getString(R.string.pref_value_temperature_unit_f)});

        temperatureUnit.setEntryValues(
                new CharSequence[]{
                        TemperatureUnit.CELSIUS.getValue(),
                        TemperatureUnit.FAHRENHEIT.getValue()
                }
        );
    }

    final void createGameBoostShortcut() {
        Activity activity = getActivity();
        // Nothing is created or recorded when the fragment is detached.
        if (activity != null) {

            // The shortcut's intent opens GameBoostPreShortcutActivity through an explicit class
            // name.
            Intent shortcutIntent = new Intent("android.intent.action.VIEW");
            shortcutIntent.setClassName(activity, GameBoostPreShortcutActivity.class.getName());
            Intent addIntent = new Intent();

            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.gameboost_shortcut_name));
            addIntent.putExtra(
                    Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(activity, R.drawable.game_launcher)
            );

            // Asks the launcher not to add a second copy of the shortcut.
            addIntent.putExtra("duplicate", false);
            addIntent.setFlags(524288);
            // The install-shortcut broadcast action tells a launcher that supports it to add the
            // shortcut.
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            activity.sendBroadcast(addIntent);

            // The flag is set as soon as the broadcast is sent; no reply from the launcher is
            // awaited.
            AppPreferences.INSTANCE.putBoolean("shortcut_created", true);
            Toast.makeText(activity, getString(R.string.gameboost_shortcut_created), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before the preferences are inflated so their values are read from and
        // saved to this file.
        getPreferenceManager().setSharedPreferencesName("clean_us");
        addPreferencesFromResource(R.xml.preferences);

        setupLowMemoryReminderPref();
        setupApkCleanPref();
        setupReminderPrefs();
        setupWidgetPref();
        setupGameBoostShortcutPref();
        setupLanguagePref();
        setupTemperatureUnitPref();

        // The managers and app list must exist before the two ignore-list setups below, which read
        // them.
        memoryIgnoreManager = MemoryIgnoreManager.getInstance(getActivity());
        junkIgnoreManager = JunkIgnoreManager.getInstance(getActivity());
        apps = AppRegistry.getInstance(getActivity()).getEntries();

        setupIgnoreListPref();
        setupJunkIgnoreListPref();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the additions in onViewCreated, so a listener never updates preferences for
        // a view that no longer exists.
        memoryIgnoreManager.removeListener(memoryIgnoreListener);
        junkIgnoreManager.removeListener(junkIgnoreListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 88:
                SwitchPreference junkReminder = (SwitchPreference) findPreference("pref_key_junk_reminder");
                // An empty grantResults array is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    junkReminder.setChecked(true);
                    // Uses the stored day frequency, which may have been changed while the request
                    // was pending.
                    scheduleJunkReminderFromPrefs(getActivity().getApplicationContext());
                } else {
                    junkReminder.setChecked(false);
                    PermissionDialogs.showTutorialToast(
                            getActivity(), getActivity().getWindowManager(),
                            getResources().getString(R.string.permission_storage)
                    );
                }
                break;
            case 90:
                SwitchPreference apkCleanPrompt = (SwitchPreference) findPreference("pref_key_apk_clean_prompt");
                // The switch is set to exactly the grant outcome, undoing the optimistic turn-on
                // in the change listener.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                apkCleanPrompt.setChecked(granted);
                if (!granted) {
                    PermissionDialogs.showTutorialToast(
                            getActivity(), getActivity().getWindowManager(),
                            getResources().getString(R.string.permission_storage)
                    );
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are added here rather than in onCreate so each view lifetime has exactly one
        // add and one remove.
        memoryIgnoreManager.addListener(memoryIgnoreListener);
        junkIgnoreManager.addListener(junkIgnoreListener);
    }

    private IgnoreListListener memoryIgnoreListener = new IgnoreListListener() {
        @Override
        public void onIgnoreListChanged(Collection<String> ignoredApps) {
            Preference ignoreList = findPreference("pref_ignore_list");
            // Counts using the collection passed in rather than asking the manager again.
            ignoreList.setSummary(getString(R.string.setting_sub_title_ignore_list, countIgnoredApps(ignoredApps)));
        }
    };

    private IgnoreListListener junkIgnoreListener = new IgnoreListListener() {
        @Override
        public void onIgnoreListChanged(Collection<String> ignoredApps) {
            Preference ignoreList = findPreference("pref_ignore_list_junk");
            // Same as the memory listener, but it updates the junk ignore-list entry.
            ignoreList.setSummary(getString(R.string.setting_sub_title_ignore_list, countIgnoredApps(ignoredApps)));
        }
    };
}
