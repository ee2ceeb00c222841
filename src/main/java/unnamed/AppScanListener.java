/*
 * Receives the scanned app list when a scan finishes or is interrupted.
 */
package unnamed;

import java.util.List;

public interface AppScanListener {
    void onScanComplete(List<AppItem> files);

    void onScanInterrupted(List<AppItem> files);
}
