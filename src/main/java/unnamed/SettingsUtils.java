/*
 * Helpers for two system permissions: the accessibility service check and the write-settings
 * permission. Each permission has a settings-screen intent and a check for whether it is already
 * granted.
 */
package unnamed;

import android.content.Context;

public class SettingsUtils {

  public static android.content.Intent getAccessibilitySettingsIntent() {
    return new android.content.Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
  }

  /**
   * True only when accessibility is switched on and the colon-separated list of enabled services
   * contains an entry for PowerBoostService in this app's package. If the setting is missing, the
   * result is false.
   */
  public static boolean isAccessibilityServiceEnabled(Context context) {
    try {
      int accessibilityEnabled = android.provider.Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
      if (accessibilityEnabled == 1) {
        String settingValue = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (settingValue != null) {
          android.text.TextUtils.SimpleStringSplitter splitter = new android.text.TextUtils.SimpleStringSplitter(':');
          splitter.setString(settingValue);
          while (splitter.hasNext()) {
            // Entries have the form package/fully.qualified.ClassName, so the comparison builds
            // that exact string.
            if (splitter.next().equals(context.getPackageName() + "/" + com.dravetra.speedbooster.clean.service.PowerBoostService.class.getName())) {
              return true;
            }
          }
        }
      }
    } catch (android.provider.Settings.SettingNotFoundException e) {
    }
    return false;
  }

  /**
   * Returns null below API 23, so callers must check before starting the intent.
   */
  public static android.content.Intent getWriteSettingsIntent() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      return new android.content.Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }
    return null;
  }

  /**
   * Below API 23 the permission is granted at install time, so the check reports true.
   */
  public static boolean canWriteSettings(Context context) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      return android.provider.Settings.System.canWrite(context);
    }
    return true;
  }
}
