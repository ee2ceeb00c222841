/*
 * Shows installed apps through SortedItemAdapter, which holds the items and sort type. This class
 * inflates item_app_list rows, binds each to its AppInfo, hides the divider on the last row, and
 * can collect and clear the selected items.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.SortMode;
import unnamed.SortedItemAdapter;

public class InstalledAppAdapter extends SortedItemAdapter<InstalledAppAdapter$AppItemViewHolder> {
    public InstalledAppAdapter(SortMode sortType) {
        super(sortType);
    }

    @Override
    public InstalledAppAdapter$AppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        return new InstalledAppAdapter$AppItemViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(InstalledAppAdapter$AppItemViewHolder holder, int position) {
        holder.bind(getItem(position));
        // For five items only position 4 hides the divider; VISIBLE is set explicitly so a
        // recycled former last row shows it again.
        if (position == getItems().size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the selected items in list order, clears each one and refreshes that row; no
     * selection listener is called here.
     */
    public List<AppInfo> takeCheckedItems() {
        List<AppInfo> checkedItems = new ArrayList<>();

        for (int i = 0; i < getItemCount(); ++i) {
            if (getItem(i).isSelected()) {
                checkedItems.add(getItem(i));

                getItem(i).setSelected(false);

                notifyItemChanged(i);
            }
        }

        return checkedItems;
    }

    public void setItems(List<AppInfo> items) {
        super.setItems(items);
    }
}
