/*
 * setItems splits every app it gets into an enabled and a disabled list by each app's enabled flag
 * and gives the list matching the current EnableState to the inherited sorted list for display.
 * The list not shown is sorted here with the current comparator whenever the items or the sort
 * mode change. setEnableState switches which of the two lists is handed on, without splitting the
 * items again.
 */
package unnamed;

import com.dravetra.speedbooster.clean.feature.appmanager.adapter.InstalledAppAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An adapter that sub-divides its main list into two sub list.
 * One sub-list is visible second is hidden according to enable state of item.
 */

public class SortedAppAdapter extends InstalledAppAdapter {

    private EnableState enableState;

    private final ArrayList<AppInfo> disabledItems = new ArrayList<>();
    private final ArrayList<AppInfo> enabledItems = new ArrayList<>();

    private ArrayList<AppInfo> getVisibleItems() {
        return enableState == EnableState.ENABLED ? enabledItems : disabledItems;
    }

    private ArrayList<AppInfo> getHiddenItems() {
        return enableState == EnableState.ENABLED ? disabledItems : enabledItems;
    }

    public SortedAppAdapter(EnableState enableState, SortMode sortType) {
        super(sortType);
        this.enableState = enableState;
    }

    @Override
    public void setSortType(SortMode sortType) {
        if (getSortType() != sortType) {
            // getSortType still returns the old mode here because super.setSortType has not run
            // yet, so the hidden list is re-sorted only on a real change.
            Collections.sort(getHiddenItems(), createComparator(sortType));
        }
        super.setSortType(sortType);
    }

    /**
     * Values 1 and 2 match ENABLED and DISABLED. The cast picks the Collection overload of
     * setItems; the List overload below clears enabledItems and disabledItems first, and as the
     * argument is one of them, every item would be lost.
     */
    public void setEnableState(EnableState enableState) {
        this.enableState = enableState;
        switch (enableState.getValue()) {
            case 1:
                setItems((Collection<AppInfo>) enabledItems);
                break;
            case 2:
                setItems((Collection<AppInfo>) disabledItems);
                break;
            default:
                break;
        }
    }

    @Override
    public void setItems(List<AppInfo> data) {
        enabledItems.clear();
        disabledItems.clear();
        for (AppInfo item : data) {
            if (item.enabled) {
                enabledItems.add(item);
            } else {
                disabledItems.add(item);
            }
        }
        Collections.sort(getHiddenItems(), createComparator(getSortType()));
        setItems((Collection<AppInfo>) getVisibleItems());
    }
}
