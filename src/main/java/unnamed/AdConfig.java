/*
 * A process-wide store of a few flags and timestamps in the private "ad_config" preferences file;
 * every getter reads straight from the preferences and every setter writes one key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persisted app-state flags: privacy-policy consent, the times of the last junk clean and memory
 * boost (for the 90 s "already clean" shortcut) and whether the user has rated the app.
 */
public class AdConfig {
    private static AdConfig instance;
    private final SharedPreferences preferences;

    private AdConfig(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling at the same time cannot make two instances.
     */
    public static synchronized AdConfig getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding an activity alive.
            instance = new AdConfig(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isPolicyAccepted() {
        return preferences.getBoolean("policy_accepted", false);
    }

    public void setPolicyAccepted(boolean accepted) {
        // apply writes to disk in the background; later reads in this process see the new value at
        // once.
        preferences.edit().putBoolean("policy_accepted", accepted).apply();
    }

    public long getLastJunkCleanTime() {
        // 0 means no clean has been recorded yet.
        return preferences.getLong("last_junk_clean_time", 0L);
    }

    public void setLastJunkCleanTime(long time) {
        preferences.edit().putLong("last_junk_clean_time", time).apply();
    }

    public long getLastMemoryCleanTime() {
        return preferences.getLong("last_memory_clean_time", 0L);
    }

    public void setLastMemoryCleanTime(long time) {
        preferences.edit().putLong("last_memory_clean_time", time).apply();
    }

    /** True once the user has rated the app; the rate card shows while this is false. */
    public boolean isRated() {
        return preferences.getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        preferences.edit().putBoolean("rated", rated).apply();
    }
}
