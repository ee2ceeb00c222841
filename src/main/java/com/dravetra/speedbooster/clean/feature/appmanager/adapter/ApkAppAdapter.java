/*
 * Keeps a sorted list of AppItem for a RecyclerView of APK rows and tracks how many are selected
 * and their total size. setItems, setSortType, selectAll and takeCheckedItems each change the list
 * or the selection, then call updateSelection. updateSelection recounts every item and reports the
 * count and size to the listener, if one is set. Row taps reach the same path through
 * refreshSelection. Sorting uses a comparator chosen from the SortMode value.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApkSelectionListener;
import unnamed.AppItem;
import unnamed.AppItemDateComparator;
import unnamed.AppItemSizeComparator;
import unnamed.LabelComparator;
import unnamed.SortMode;

public class ApkAppAdapter extends RecyclerView.Adapter<ApkAppAdapter$ApkItemViewHolder> {

    /**
     * Current order, applied by setItems on each new list and replaced by setSortType.
     */
    private SortMode sortType;
    private ArrayList<AppItem> items = new ArrayList<>();
    private ApkSelectionListener listener;

    /**
     * Cached totals, valid only after a recount; the getters return them without recounting, and
     * both start at zero.
     */
    private int selectedCount;
    private long selectedSize;


    public ApkAppAdapter(SortMode sortType) {
        this.sortType = sortType;
    }

    /**
     * Maps SortMode value 1 to the label comparator, 2 to size and 3 to date; any other value
     * throws IllegalStateException, so setItems and setSortType fail for such a mode.
     */
    private Comparator<AppItem> createComparator(SortMode sortType) {
        Comparator<AppItem> cmp;

        switch (sortType.getValue()) {
            case 1:
                cmp = new LabelComparator();
                break;
            case 2:
                cmp = new AppItemSizeComparator();
                break;
            case 3:
                cmp = new AppItemDateComparator();
                break;
            default:
                throw new IllegalStateException();
        }

        return cmp;
    }

    private void updateSelection() {
        recountSelection();

        if (listener != null) {
            listener.onSelectionChanged(selectedCount, selectedSize);
        }
    }

    /**
     * Example: three items of sizes 10, 20 and 30 with the first and third selected give a count
     * of 2 and a size of 40.
     */
    private void recountSelection() {
        selectedCount = 0;
        selectedSize = 0L;

        for (int i = 0; i < getItemCount(); ++i) {
            if (items.get(i).isSelected()) {
                selectedCount++;
                selectedSize += items.get(i).size;
            }
        }
    }

    /**
     * Package-private entry used by the row holder after a tap.
     */
    final void refreshSelection() {
        updateSelection();
    }

    @Override
    public ApkAppAdapter$ApkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_list, parent, false);
        return new ApkAppAdapter$ApkItemViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(ApkAppAdapter$ApkItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AppItem> newItems) {
        // The items are copied into this adapter's own list, so sorting reorders that list and
        // leaves the caller's list as it was.
        items.clear();
        items.addAll(newItems);

        Collections.sort(items, createComparator(sortType));

        notifyDataSetChanged();
        updateSelection();
    }

    /**
     * Returns the selected items, clears their selection, refreshes each cleared row on its own
     * and sends the listener the new totals.
     */
    public List<AppItem> takeCheckedItems() {
        List<AppItem> checkedItems = new ArrayList<>();

        // Returned items keep list order; each row is refreshed by itself rather than redrawing
        // the whole list.
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).isSelected()) {
                checkedItems.add(items.get(i));

                items.get(i).setSelected(false);

                notifyItemChanged(i);
            }
        }
        updateSelection();

        return checkedItems;
    }

    public void setSortType(SortMode sortType) {
        // Compared by reference; setting the same mode again does nothing and calls no listener.
        if (this.sortType != sortType) {
            this.sortType = sortType;
            Collections.sort(items, createComparator(this.sortType));

            notifyDataSetChanged();
            updateSelection();
        }
    }

    /**
     * Applies the same state to every item; with false, the reported count and size become 0.
     */
    public void selectAll(boolean checked) {
        for (int i = 0; i < getItemCount(); ++i) {
            items.get(i).setSelected(checked);
        }

        notifyDataSetChanged();
        updateSelection();
    }

    public void setListener(ApkSelectionListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public long getSelectedSize() {
        return selectedSize;
    }
}
