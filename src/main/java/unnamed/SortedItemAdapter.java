/*
 * Base RecyclerView adapter that shows AppInfo items through a SortedList ordered by a comparator
 * chosen from the SortMode. A SortedItemListener is set as the list's callback, so each insert,
 * removal or whole change in the list becomes the matching notify call on this adapter.
 * updateItem, removeByPackageName and setItems change the list; setSortType swaps its comparator
 * only when the mode differs.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class SortedItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private SortMode sortType;
    private SortedList<AppInfo> sortedList;

    public SortedItemAdapter(SortMode sortType) {
        this(sortType, new ArrayList<>());
    }

    /**
     * The callback is set after the list is built from initialData, so that initial load notifies
     * nothing through it.
     */
    public SortedItemAdapter(SortMode sortType, List<AppInfo> initialData) {
        SortedListCallback callback = new SortedItemListener(this);
        this.sortType = sortType;
        sortedList = new SortedList<>(initialData, createComparator(sortType));
        sortedList.setCallback(callback);
    }

    /**
     * Any item with the same package name is removed first, so an updated app replaces its old
     * entry instead of appearing twice; the return value is whatever sortedList.add gives.
     */
    public int updateItem(AppInfo appInfo) {
        removeByPackageName(appInfo.packageName);
        return sortedList.add(appInfo);
    }

    public final AppInfo getItem(int position) {
        return sortedList.get(position);
    }

    @Override
    public final int getItemCount() {
        return sortedList.size();
    }

    public void setSortType(SortMode sortType) {
        if (this.sortType != sortType) {
            this.sortType = sortType;
            sortedList.setComparator(createComparator(sortType));
        }
    }

    /**
     * A linear scan that removes only the first match and stops; packageName must not be null
     * because equals is called on it, and no match leaves the list unchanged.
     */
    public void removeByPackageName(String packageName) {
        for (int i=0; i<sortedList.size(); i++) {
            if (packageName.equals(sortedList.get(i).packageName)) {
                sortedList.removeAt(i);
                break;
            }
        }
    }

    public void setItems(Collection<? extends AppInfo> newItems) {
        sortedList.replaceAll(newItems);
    }

    /**
     * SortMode values 1, 2 and 3 pick NameComparator, AppInfoSizeComparator and
     * AppInfoDateComparator; any other value throws IllegalStateException, which happens in the
     * constructor too.
     */
    protected Comparator<AppInfo> createComparator(SortMode sortType) {
        Comparator<AppInfo> comparator;

        switch (sortType.getValue()) {
            case 1:
                comparator = new NameComparator();
                break;
            case 2:
                comparator = new AppInfoSizeComparator();
                break;
            case 3:
                comparator = new AppInfoDateComparator();
                break;
            default:
                throw new IllegalStateException();
        }
        return comparator;
    }

    public final List<AppInfo> getItems() {
        return sortedList.toList();
    }

    protected SortMode getSortType() {
        return sortType;
    }

}
