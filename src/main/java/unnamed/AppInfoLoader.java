/*
 * Static helpers applied to each installed app: shouldInclude filters out the app running this
 * code, and toAppEntry builds an AppEntry from an ApplicationInfo.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Turns the package manager's installed apps into the registry's entries.
 */
public final class AppInfoLoader {

    /**
     * Every installed app but this one.
     */
    public static boolean shouldInclude(ApplicationInfo app, Context context) {
        return !context.getPackageName().equals(app.packageName);
    }

    /**
     * Apps flagged as system are the pre-installed group; the size is that of the app's APK.
     */
    public static AppEntry toAppEntry(ApplicationInfo app, PackageManager packageManager) {
        // The FLAG_SYSTEM bit alone decides SYSTEM; every other app is USER.
        AppGroup group = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? AppGroup.SYSTEM : AppGroup.USER;
        AppEntry entry = new AppEntry(app.packageName, app.loadLabel(packageManager).toString(), group);
        entry.setEnabled(app.enabled);
        // Without a source path the size stays -1, meaning unknown.
        if (app.sourceDir != null) {
            entry.setSize(new File(app.sourceDir).length());
        }
        try {
            entry.setFirstInstallTime(packageManager.getPackageInfo(app.packageName, 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged; the entry is still returned with an install time of 0.
            e.printStackTrace();
        }
        return entry;
    }
}
