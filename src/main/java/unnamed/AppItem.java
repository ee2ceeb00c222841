/*
 * Row model for an app list entry: fixed package data plus check, selection and icon state that
 * change while the list is shown. createItems builds one item per AppEntry through the short
 * constructor, so those items have no version, an install time of 0 and size -1. The getters for
 * package name, label and icon URI read the AppInfoHolder built in the constructor from the same
 * arguments rather than the public final fields.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class AppItem {

    public final String packageName;

    public final String version;

    public final String label;

    public final String iconUri;

    public final long installTime;

    public final long size;

    /**
     * checked and selected are separate flags; toggle() and setChecked() change only checked.
     */
    public boolean checked;

    /**
     * Starts null and stays so until setIcon() is called.
     */
    private Drawable icon;

    public boolean selected;

    private final AppInfoHolder info;

    public AppItem(String packageName, String label, String version, String iconUri, long installTime, long size) {
        this.packageName = packageName;
        this.label = label;
        this.version = version;
        this.iconUri = iconUri;
        this.installTime = installTime;
        this.size = size;
        info = new AppInfoHolder(packageName, label, iconUri);
    }

    /**
     * Row model holding fixed app info plus a check state that starts unchecked. The size is -1,
     * unknown.
     */
    public AppItem(String packageName, String label, String iconUri) {
        this(packageName, label, null, iconUri, 0L, -1L);
    }

    public static List<AppItem> createItems(List<AppEntry> entries, PackageManager packageManager) {
        // Every item made here has size -1 and install time 0, so the date comparator ranks them
        // all equal and the size comparator falls back to its name comparator.
        List<AppItem> items = new ArrayList<>(entries.size());
        for (AppEntry entry : entries) {
            AppItem item = new AppItem(entry.getPackageName(), entry.getName(),
                    AppUtils.getAppIconUri(packageManager, entry.getPackageName()));
            items.add(item);
        }
        return items;
    }

    public String getIconUri() {
        return info.iconUri;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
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

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getPackageName() {
        return info.packageName;
    }

    public String getLabel() {
        return info.label;
    }

    public void toggle() {
        this.checked = !checked;
    }
}
