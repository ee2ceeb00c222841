/*
 * Callback fired when the user confirms the install-file dialog.
 */
package unnamed;

/**
 * Confirm callback of FileInstallCleanDialog. It receives the file path the dialog was created
 * with.
 */
public interface FileActionListener {
    void onConfirm(String filePath);
}
