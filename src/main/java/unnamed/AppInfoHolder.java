/*
 * An immutable triple of strings, readable only within the unnamed package since its fields are
 * package-private.
 */
package unnamed;

/**
 * The package name, label and icon URI of one app.
 */
public final class AppInfoHolder {
    final String packageName;
    final String label;
    final String iconUri;

    public AppInfoHolder(String packageName, String label, String iconUri) {
        this.packageName = packageName;
        this.label = label;
        this.iconUri = iconUri;
    }
}
