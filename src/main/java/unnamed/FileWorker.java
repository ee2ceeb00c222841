package unnamed;

import android.content.pm.PackageManager;

import java.util.List;

/**
 * FileWorker class is primary worker and infrastructure which completes all tasks which manage
 * files.
 */
interface FileWorker {


    /**
     * Initiates a scan for files and delivers them categorized.
     * @param pm PackageManager
     * @param callback Scan Callback
     */
    void scan(PackageManager pm, ScanCallback callback);

    /**
     * Deletes all files passed into function.
     *
     * @param files List
     * @param callback ScanCallback
     */
    void delete(List<CleanableItem> files, ScanCallback callback);

}
