/*
 * Holds the quiet notifications settings in a process-wide singleton. The on/off flag is kept in
 * AppPreferences, and the muted package names are held in memory and loaded from a
 * MutedAppsRepository. Reads use the in-memory set, and each change is applied to that set and
 * then written to the store. Static helpers enable or disable the notification listener service
 * component, check whether the system lists this app as an enabled listener, and build the intent
 * for that settings screen.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dravetra.speedbooster.clean.service.CleanerNotificationListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class QuietNotificationManager {
  private static QuietNotificationManager instance = null;
  /**
   * Package names returned by getDefaultPackages.
   */
  private static final String DEFAULT_PACKAGES[] = {
      "com.facebook.katana",
      "com.facebook.orca",
      "com.facebook.lite",
      "com.instagram.android",
      "com.snapchat.android",
      "com.skype.raider",
      "com.whatsapp",
      "com.google.android.gm",
      "com.google.android.apps.inbox",
      "com.twitter.android",
      "com.dravetra.batterysaver.master"
  };
  private final MutedPackageStore storage;
  private final HashSet<String> mutedPackages;
  private boolean quietEnabled = false;

  private QuietNotificationManager() {
    quietEnabled = AppPreferences.INSTANCE.getBoolean("quiet_notifications_enabled",
        false);
    storage = new MutedAppsRepository();
    Set<String> mutedPackages = storage.loadPackages();
    // A null load becomes an empty set, so isMuted returns false for every package instead of
    // failing.
    this.mutedPackages = mutedPackages != null ? new HashSet<>(mutedPackages) : new HashSet<String>();
  }

  public static QuietNotificationManager getInstance() {
    if (instance == null) {
      synchronized (QuietNotificationManager.class) {
        if (instance == null) {
          instance = new QuietNotificationManager();
        }
      }
    }
    return instance;
  }

  public static void setServiceEnabled(boolean enabled, Context context) {
    PackageManager pm = context.getPackageManager();
    // DONT_KILL_APP changes the component state without stopping this app's process.
    pm.setComponentEnabledSetting(new ComponentName(context, CleanerNotificationListenerService.class),
        enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP);
  }

  public static boolean isServiceEnabled(Context context) {
    final String notificationListener = Settings.Secure.getString(context.getContentResolver(),
        "enabled_notification_listeners");
    // Checks whether this package name appears anywhere in the secure setting that lists enabled
    // listeners; a missing setting counts as not enabled.
    return notificationListener != null && notificationListener.contains(context.getPackageName());
  }

  public static Intent createListenerSettingsIntent() {
    return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
  }

  public void setMutedPackages(List<String> packageNames) {
    this.mutedPackages.clear();
    this.mutedPackages.addAll(packageNames);
    // Replaces the whole set and saves a copy of it; duplicates in the list collapse into a single
    // entry.
    storage.savePackages(new HashSet<>(packageNames));
  }

  public void setQuietEnabled(boolean enabled) {
    quietEnabled = enabled;
    AppPreferences.INSTANCE.putBoolean("quiet_notifications_enabled",
        enabled);
  }

  public boolean isMuted(String packageName) {
    return mutedPackages.contains(packageName);
  }

  public void mutePackage(String packageName) {
    // When loadPackages returns null, neither the in-memory set nor the store changes.
    if (isStorageUnavailable()) return;
    mutedPackages.add(packageName);
    storage.addPackage(packageName);
  }

  public boolean isQuietEnabled() {
    return quietEnabled;
  }

  public void unmutePackage(String packageName) {
    if (isStorageUnavailable()) return;
    mutedPackages.remove(packageName);
    storage.removePackage(packageName);
  }

  public boolean isStorageUnavailable() {
    // Queries the store on every call rather than checking the in-memory set.
    return storage.loadPackages() == null;
  }

  public List<String> getDefaultPackages() {
    // Arrays.asList returns a fixed-size view of the array, so callers can't add or remove
    // entries.
    return Arrays.asList(DEFAULT_PACKAGES);
  }

  public List<String> getMutedPackages() {
    // Returns a copy, so callers can't change the muted set through the result.
    return new ArrayList<>(mutedPackages);
  }

}
