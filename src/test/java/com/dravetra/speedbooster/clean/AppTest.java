/*
 * Robolectric tests of what the application does at process start: the default preferences it
 * writes, the temperature unit it picks by language, the data update service it starts, and how it
 * schedules the junk reminder alarm. Each test changes preferences and calls onCreate again to see
 * what a later process start does.
 */
package com.dravetra.speedbooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dravetra.speedbooster.clean.data.repo.DataUpdateService;
import com.dravetra.speedbooster.clean.service.JunkCleanerNotificationService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.Language;
import unnamed.LanguageManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Supplies nextService and alarms, which the tests use to read the started services and the
     * alarm shadow.
     */
    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void processStartWritesDefaultsPicksTheUnitByLanguageAndStartsTheDataUpdate() {
        App app = (App) RuntimeEnvironment.getApplication();
        // These reads check the state left by the application start that Robolectric runs before
        // the test body.
        assertTrue(AppPreferences.INSTANCE.getBoolean("pref_key_low_memory_reminder", false));
        assertEquals("3", AppPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", null));
        assertEquals(Language.ENGLISH, LanguageManager.getSavedLanguage());
        // With English saved, the unit is stored as "32"; the French start below stores "0".
        assertEquals("32", AppPreferences.INSTANCE.getString("pref_key_temperature_unit", null));
        assertEquals(DataUpdateService.class.getName(), HostInput.nextService());

        // A later start in French: the saved language is applied and an unset unit becomes Celsius.
        LanguageManager.saveLanguage(Language.FRENCH);
        // Clearing the unit makes the next onCreate write it again, this time under French.
        AppPreferences.INSTANCE.putString("pref_key_temperature_unit", null);
        app.onCreate();
        assertEquals(Locale.FRENCH, app.getResources().getConfiguration().locale);
        assertEquals("0", AppPreferences.INSTANCE.getString("pref_key_temperature_unit", null));
    }

    @Test
    public void processStartSchedulesTheJunkReminderOnceWhileItIsOn() {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = HostInput.alarms();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.onCreate();
        // The default frequency of 3 days gives an interval of 259,200,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(3), alarms.peekNextScheduledAlarm().interval);

        // Already scheduled: a new frequency is not taken up by a later start.
        AppPreferences.INSTANCE.putString("pref_key_junk_reminder_day_frequency", "7");
        app.onCreate();
        // A second start must not add another alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(TimeUnit.DAYS.toMillis(3), alarms.peekNextScheduledAlarm().interval);

        AppPreferences.INSTANCE.putBoolean("pref_key_junk_reminder", false);
        // Both the preference and the alarm are cleared, so the following start must leave nothing
        // scheduled.
        JunkCleanerNotificationService.cancelJunkReminder(app);
        app.onCreate();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
