// Stand-in for Firebase Remote Config (a remote service, not rebuilt): no network. A fetch succeeds
// at once with the values a test set through setFetchedValue; until then every key answers the
// static default (0 for a long).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Test hook of the stand-in: the value the next fetch brings for this key. */
    public synchronized void setFetchedValue(String key, String value) {
        fetched.put(key, value);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Completes at once and ignores the cache expiration, where the real fetch goes to the
        // network and may answer from its cache.
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        // Returns true whenever any value was ever set, even on repeat calls, while the real
        // method returns false when nothing new has been fetched.
        active.putAll(fetched);
        return !fetched.isEmpty();
    }

    public synchronized long getLong(String key) {
        String value = active.get(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
