package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model holding fixed app info plus a check state that starts unchecked.
 */
public final class AppItem {

    private final AppInfoHolder info;
    private boolean checked;

    public AppItem(String packageName, String label, String iconUri) {
        info = new AppInfoHolder(packageName, label, iconUri);
    }

    /**
     * Yields one item per entry, in entry order. Each icon URI is looked up per package, and every
     * item starts unchecked.
     */
    public static List<AppItem> createItems(List<AppEntry> entries, PackageManager packageManager) {
        List<AppItem> items = new ArrayList<>(entries.size());
        for (AppEntry entry : entries) {
            AppItem item = new AppItem(entry.getPackageName(), entry.getLabel(),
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

    public String getPackageName() {
        return info.packageName;
    }

    public String getLabel() {
        return info.label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        this.checked = !checked;
    }
}
