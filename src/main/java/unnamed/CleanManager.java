package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The <code> CleanManager</code> class is a direct interface to the filesystem. It can perform
 * scans of different file categories and can call to delete these files.
 *
 * CleanManager is a Singleton so to retrieve the instance use <code> getInstance() </code>.
 *
 * CleanManager stores Files in a groups which insures they can be organized. Groups are stored
 * internally in <code> FileGroupManager </code> and will return groups by category.
 *
 * CleanManager keeps a list of selected items allowing for it to keep track of what files need to
 * be deleted after the user interacts with the interface.
 *
 * CleanManager stores a list of <code> FileSelectionListener </code> which can be added and
 * removed. This allows for the CleanManager to notify any changes or updates to the
 * selected files or the summary.
 *
 */
public class CleanManager implements ScanCallback {

    /**
     * Created on the first getInstance() call, and reset() drops it. The next call then returns a
     * manager with no listeners, groups or selection.
     */
    private static CleanManager instance;
    private ArrayList<FileSelectionListener> listeners = new ArrayList<>();

    //Worker where CleanManager goes to scan for files.
    FileWorker worker = new DefaultFileWorker();

    //List of files groups.
    private final FileGroupManager store = new FileGroupManager();

    //List of selected files currently
    private final List<CleanableItem> selected = new ArrayList<>();

    /**
     * Private, so instances come only from getInstance().
     */
    private CleanManager(){}

    public static CleanManager getInstance(){
        if (instance == null){
            instance = new CleanManager();
        }
        return instance;
    }

    /**
     * Sets a FileItem as selected or if selected value is false, removes it from being selected and
     * notifies all listeners of changes.
     * @param item CleanableItem
     * @param isSelected boolean
     * @param shouldNotifyCategories boolean
     */
    private void updateSelection(CleanableItem item, boolean isSelected, boolean shouldNotifyCategories) {
        // Removing an unselected item does nothing. Adding checks contains first, so an item is
        // never held twice and its size is never counted twice in the summary.
        if (!isSelected) {
            selected.remove(item);
        } else {
            if (!selected.contains(item)) {
                selected.add(item);
            }
        }
        // The summary goes out on every change. The category update is optional so setSelectedAll
        // can send it once after the whole batch.
        notifySummary();
        if (shouldNotifyCategories) {
            notifyCategories();
        }
    }


    /**
     * Reset the CleanManager singleton.
     */
    public static void reset(){
        instance = null;
    }

    /**
     * Notifies all file categories.
     */
    private void notifyCategories(){
        // Every listener receives all four categories, with the combined one last, even when only
        // one changed.
        for (FileSelectionListener listener : listeners){
            listener.onGroupsChanged(store.getMedia(), FileCategory.MEDIA);
            listener.onGroupsChanged(store.getDocuments(), FileCategory.DOCUMENT);
            listener.onGroupsChanged(store.getOther(), FileCategory.OTHER);
            listener.onGroupsChanged(store.getCombined(), FileCategory.ALL);
        }
    }


    /**
     * Notifies all listeners of the summary including the files to be deleted to free up space.
     */
    private void notifySummary(){
        for (FileSelectionListener listener : listeners){
            listener.onSummaryChanged(DefaultFileWorker.formatSize(getSelectedSize()));
        }
    }

    /**
     * Event returned by DefaultFileWorker of all deleted items and freed space. Listeners are
     * notified so that they can re-change their views as needed.
     * @param deletedCount int
     * @param freedBytes long
     */
    @Override
    public void onDeleted(int deletedCount, long freedBytes) {
        // Every selected item is removed from the store, whatever deletedCount and freedBytes
        // report.
        store.removeItems(selected);
        selected.clear();
        notifyCategories();
        // Read after the category update so listeners learn whether any groups remain.
        boolean isEmpty = store.isEmpty();
        for (FileSelectionListener listener : listeners){
            listener.onFilesDeleted(isEmpty);
        }
    }

    public void startScan(PackageManager pm){
        // A new single-thread executor for each scan. shutdown() lets the queued task finish and
        // then releases the thread.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new ScanTask(this, pm));
        exec.shutdown();
    }

    public void addListener(FileSelectionListener listener){
        listeners.add(listener);
    }

    /**
     * Sets Item as selected or not selected
     * @param item CleanableItem
     * @param isSelected boolean
     */
    public void setSelected(CleanableItem item, boolean isSelected){
        updateSelection(item, isSelected, true);
    }

    /**
     * Event returned by DefaultFileWorker of all scanned items. Categories are notified so that
     * they can setup all of their views.
     * @param mediaList ArrayList
     * @param documentList ArrayList
     * @param otherList ArrayList
     */
    @Override
    public void onScanned(ArrayList<ArrayList<CleanableItem>> mediaList,
                          ArrayList<ArrayList<CleanableItem>> documentList,
                          ArrayList<ArrayList<CleanableItem>> otherList) {
        store.setLists(mediaList, documentList, otherList);
        notifyCategories();
    }

    /**
     * Sends one category update for the whole list instead of one per item. The summary is still
     * sent for each item.
     */
    public void setSelectedAll(List<CleanableItem> list, boolean isSelected){
        for (CleanableItem item : list){
            updateSelection(item, isSelected, false);
        }
        notifyCategories();
    }

    public boolean isSelected(CleanableItem item){
        return selected.contains(item);
    }

    /**
     * Checks to see if all files passed in are selected. If unable to find any item which is not
     * selected then should return true.
     * @param list List
     * @return boolean
     */
    public boolean areAllSelected(List<CleanableItem> list){
        // An empty list counts as all selected.
        for (CleanableItem item : list){
            if (!isSelected(item))
                return false;
        }
        return true;
    }

    public void removeListener(FileSelectionListener listener){
        listeners.remove(listener);
    }

    /**
     * Clears all selected items and wipes out fileLists groups.
     */
    public void clearSelection(){
        // Also wipes the scanned groups, and no listener is notified.
        store.clear();
        selected.clear();
    }

    public ArrayList<ArrayList<CleanableItem>> getMediaGroups(){
        return store.getMedia();
    }

    public ArrayList<ArrayList<CleanableItem>> getDocumentGroups(){
        return store.getDocuments();
    }

    public ArrayList<ArrayList<CleanableItem>> getOtherGroups(){
        return store.getOther();
    }

    public ArrayList<ArrayList<CleanableItem>> getAllGroups(){
        return store.getCombined();
    }

    public List<CleanableItem> getSelected(){
        // Returns the live list, so changes made by callers alter the selection directly.
        return selected;
    }


    /**
     * Sends Worker to delete Files. Worker returns onDeleted event for notification on changed files.
     */
    public void startDelete(){
        // With DefaultFileWorker, deletion runs on the calling thread and onDeleted fires before
        // this returns.
        worker.delete(selected, this);
    }

    /**
     * Gets the size of all files selected to be deleted.
     * @return long
     */
    public long getSelectedSize(){
        // Sum of the selected sizes in bytes. For a folder item this is the recursive total
        // recorded at scan time.
        long size = 0;
        for (CleanableItem item : selected)
        {
            size +=  item.size;
        }
        return size;
    }
}
