package unnamed;

/**
 * Immutable holder for a package name, title, description and icon resource. It does not override
 * equals, so instances compare by identity.
 */
public final class LabelledItem {

    private final String packageName;
    private final String title;
    private final String description;
    private final int iconRes;

    public LabelledItem(String packageName, String title, String description, int iconRes) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }
}
