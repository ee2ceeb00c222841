package unnamed;

import java.util.ArrayList;

/**
 * ScanCallBack is a way for <code> FileWorker </code> to communicate the progress of scanning or
 * deleting.
 *
 * onDeleted is returned and provides information about the total amount of file space freed.
 * onScanned delivers all categorized files following a scan.
 */
public interface ScanCallback{

    /*
    Deleted files and freed bytes
    */
    void onDeleted(int deleted, long freedBytes);

    /**
     * Each list holds four age groups in order (today, yesterday, within a week, older), as built
     * by DefaultFileWorker.
     */
    void onScanned(ArrayList<ArrayList<CleanableItem>> mediaFileList,
                   ArrayList<ArrayList<CleanableItem>> documentList,
                   ArrayList<ArrayList<CleanableItem>> otherList);
}
