package unnamed;

/**
 * The fixed part of an app row: package name, label and icon URI, set once by the constructor.
 */
public final class AppInfoHolder {

    public final String packageName;
    public final String label;
    public final String iconUri;

    public AppInfoHolder(String packageName, String label, String iconUri) {
        this.packageName = packageName;
        this.label = label;
        this.iconUri = iconUri;
    }
}
