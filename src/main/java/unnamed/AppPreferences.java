/*
 * Process-wide typed wrapper over one private SharedPreferences file. Every getter reads it and
 * every setter writes it. The enum constant holds the single handle, so all screens see the same
 * values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's key-value store: the "clean_us" SharedPreferences file, the same one that
 * SettingsFragment's preferences write. init must run before any other call (App.onCreate).
 */
public enum AppPreferences {
    INSTANCE;

    public static final String FILE_NAME = "clean_us";

    /**
     * Stays null until init runs, so any get or put before then throws a NullPointerException.
     */
    private SharedPreferences preferences;

    public void init(Context context) {
        // Takes the application context, because the enum constant lives as long as the process
        // and must not hold an activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible at once to the
        // getters of this same instance.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> value) {
        // Each put commits one key on its own, so two puts in a row are two separate apply calls.
        preferences.edit().putStringSet(key, value).apply();
    }
}
