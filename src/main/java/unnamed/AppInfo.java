/*
 * Immutable description of an installed app for sortable lists, plus one mutable selection flag.
 * Instances come from AppEntry data through fromPackageData or fromPackageDataList, which also
 * resolve an icon URI with the PackageManager. A size found later is applied by building a new
 * instance with withSize rather than changing the old one. A size of -1 means not yet known, which
 * hasSize() checks.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AppInfo {

    public final String packageName;

    public final String name;

    public final String iconUri;

    public final long installTime;

    public final long size;

    public final boolean enabled;

    /**
     * The only mutable state; toString() leaves it out.
     */
    private boolean selected;

    public AppInfo(String packageName, String name, boolean enabled, long installTime, long size, String iconUri) {
        this.packageName = packageName;
        this.name = name;
        this.enabled = enabled;
        this.installTime = installTime;
        this.size = size;
        this.iconUri = iconUri;
    }

    public static AppInfo fromPackageData(AppEntry packageData, PackageManager pm) {
        return new AppInfo(
                packageData.getPackageName(),
                packageData.getName(),
                packageData.isEnabled(),
                packageData.getFirstInstallTime(),
                packageData.getSize(),
                AppUtils.getAppIconUri(pm, packageData.getPackageName()));
    }

    /**
     * Copies every final field but the size; the copy starts unselected, because the selected flag
     * is not carried over.
     */
    public static AppInfo withSize(AppInfo app, long size) {
        return new AppInfo(
                app.packageName,
                app.name,
                app.enabled,
                app.installTime,
                size,
                app.iconUri);
    }

    public static List<AppInfo> fromPackageDataList(List<AppEntry> appEntries, PackageManager pm) {
        // The output keeps the input order, one AppInfo per entry, and the list is presized to
        // avoid growing.
        List<AppInfo> appInfos = new ArrayList<>(appEntries.size());
        for (AppEntry appEntry : appEntries) {
            appInfos.add(fromPackageData(appEntry, pm));
        }
        return appInfos;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean hasSize() {
        return size != -1;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return getClass().getName()
                + "[packageName=" + packageName + ", name=" + name
                + ", firstInstallTime=" + installTime + ", iconUri=" + iconUri + ", size=" + size
                + ", enabled=" + enabled + "]";
    }
}
