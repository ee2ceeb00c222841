/*
 * Static helpers built on PackageManager and intents: version and icon lookups, installed and
 * enabled checks, launching apps, opening a store listing, plus temperature and elapsed-day
 * conversions. Most lookups turn NameNotFoundException into a fallback value ("", null or false);
 * getPackageContext and getAppVersionCode let it propagate instead. sendFeedbackEmail only starts
 * an asynchronous device-name request, and FeedbackEmailListener composes the mail when it
 * completes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.jaredrummler.android.device.DeviceName;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class AppUtils {

  public static Context getPackageContext(Context context, String packageName) throws PackageManager.NameNotFoundException {
    return context.createPackageContext(packageName, 0);
  }

  /**
   * Returns "" when the package lookup fails.
   */
  public static String getAppVersionName(Context context) {
    String appVersionName = "";
    try {
      appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return appVersionName;
  }

  /**
   * Builds an android.resource URI from the package name and the icon resource id, and returns
   * null when the package is unknown.
   */
  public static String getAppIconUri(PackageManager pm, String pckg) {
    String appIcon = null;
    try {
      int resourceId = pm.getApplicationInfo(pckg, 0).icon;
      appIcon = "android.resource://" + pckg + "/" + resourceId;
    } catch (PackageManager.NameNotFoundException nnfe) {
      appIcon = null;
    }
    return appIcon;
  }

  /**
   * The GET_ACTIVITIES flag only adds detail to the result; whether the lookup throws is what
   * decides the answer.
   */
  public static boolean isPackageInstalled(String packagename, Context context) {
    try {
      context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return true;
  }

  public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
  }

  public static Drawable getAppIcon(final PackageManager pm, final String pckg) {
    Drawable ico = null;
    try {
      ico = pm.getApplicationIcon((pckg));
    } catch (PackageManager.NameNotFoundException nnf) {
      ico = null;
    }
    return ico;
  }

  /**
   * A null or empty package name does nothing.
   */
  public static void openInStore(Context context, String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
      Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The preferred target is the store app under its current package, then under the older
      // market package, and finally a web URL in any browser.
      if (hasPackage("com.android.vending", context)) {
        intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
        intent.setData(Uri.parse("market://details?id=" + packageName));
      } else if (hasPackage("com.google.market", context)) {
        intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
        intent.setData(Uri.parse("market://details?id=" + packageName));
      } else {
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
      }
      // If the chosen store activity cannot be started, the web listing is tried instead; that
      // second start sits outside the try, so its exceptions reach the caller.
      try {
        context.startActivity(intent);
      } catch (Exception e) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        context.startActivity(webIntent);
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns false both when the package is disabled and when it is not installed.
   */
  public static boolean isAppEnabled(String packagename, Context context) {
    boolean enabled = false;
    try {
      ApplicationInfo information = context.getPackageManager().getApplicationInfo(packagename, 0);
      enabled = information.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return enabled;
  }

  /**
   * For example, 25 °C gives 1.8 × 25 + 32 = 77 °F.
   */
  public static float celsiusToFahrenheit(float celsius) {
    return 1.8f * celsius + 32;
  }

  public static boolean hasWriteStoragePermission(Context context) {
    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
      return true;
    }
    return false;
  }

  /**
   * getLaunchIntentForPackage returns null when the package is missing or has no launcher
   * activity, which gives false here.
   */
  public static boolean launchApp(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
    if (launchIntent != null) {
      context.startActivity(launchIntent);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Converts the epoch-millisecond time to a local date in the device zone and counts whole
   * calendar days to today. Because of abs, future times also give positive counts; a time at
   * 23:59 yesterday already counts as 1.
   */
  public static int getElapsedDays(long uninstallTime) {
    return (int) Math.abs(ChronoUnit.DAYS.between(ZonedDateTime.ofInstant(Instant.ofEpochMilli(uninstallTime), ZoneId.systemDefault()).toLocalDate(), LocalDate.now()));
  }

  /**
   * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their data.
   */
  public static boolean hasPackage(String packageName, Context context) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
      return info != null;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Any exception from starting the device-name request is swallowed, so on failure no mail screen
   * appears.
   */
  public static void sendFeedbackEmail(Context context) {
    try {
      DeviceName.with(context).request(new FeedbackEmailListener(context));
    } catch (Exception e) {

    }
  }
}
