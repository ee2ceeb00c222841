/*
 * A single callback for the permission dialog closing without opening the settings.
 */
package unnamed;

/**
 * Told when the permission dialog is cancelled or dismissed without going to the settings.
 */
public interface PermissionListener {
    void onDismissed();
}
