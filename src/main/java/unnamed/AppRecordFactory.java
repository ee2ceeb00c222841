/*
 * Builds one AppEntry for a package name, or returns nothing when that package is absent.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * The registry entry of one installed package.
 */
public final class AppRecordFactory {

    /**
     * Null when the package is not installed.
     */
    public static AppEntry create(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks the package manager for basic ApplicationInfo only, which AppInfoLoader
            // then turns into the entry.
            return AppInfoLoader.toAppEntry(packageManager.getApplicationInfo(packageName, 0), packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
