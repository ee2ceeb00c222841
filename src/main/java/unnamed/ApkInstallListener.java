/*
 * A single no-argument callback, so the listener learns nothing beyond the confirmation itself.
 */
package unnamed;

/**
 * Told when the user confirms the install or delete prompt of ApkInstallCleanDialog.
 */
public interface ApkInstallListener {
    void onConfirm();
}
