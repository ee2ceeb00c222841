/*
 * Receives deletion results, per-category file groups and the formatted selected-size summary.
 */
package unnamed;

import java.util.ArrayList;

public interface FileSelectionListener {

    void onFilesDeleted(boolean isEmpty);
    void onGroupsChanged(ArrayList<ArrayList<CleanableItem>> files, FileCategory category);
    void onSummaryChanged(String summary);
}
