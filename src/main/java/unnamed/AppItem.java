package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Package fields are final. Only the checked, selected and icon state can change after
 * construction.
 */
public final class AppItem {

    public final String packageName;

    public final String version;

    public final String label;

    public final String iconUri;

    public final long installTime;

    public final long size;

    private boolean checked;

    private Drawable icon;

    private boolean selected;

    public AppItem(String packageName, String label, String version, String iconUri, long installTime, long size) {
        this.packageName = packageName;
        this.label = label;
        this.version = version;
        this.iconUri = iconUri;
        this.installTime = installTime;
        this.size = size;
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

    /**
     * A size of -1 means unknown. Any other value, including 0, counts as known.
     */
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
}
