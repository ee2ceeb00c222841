/*
 * RecyclerView adapter for the whitelist screens: it keeps its own list of AppItem rows, inflates
 * one row layout per holder, and binds label, icon, check state and colors. A click flips the
 * item, tells the listener and rebinds that row, so the shared item objects carry the state the
 * activity later reads back through getItems.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppItem;
import unnamed.AppUtils;
import unnamed.ToggleListener;

/**
 * Checkable list of AppItem rows. Toggles change the items in place and are reported to the
 * listener.
 */
public class MemoryIgnoreAdapter extends RecyclerView.Adapter {

    /**
     * Owned list; setItems replaces its content and getItems hands out copies.
     */
    final private List<AppItem> items = new ArrayList<>();
    ToggleListener listener;

    public MemoryIgnoreAdapter(ToggleListener listener) {
        this.listener = listener;
    }

    public static class AppItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_app_list_base)
        public CheckableRelativeLayout checkableRelativeLayout;

        @BindView(R.id.item_app_list_icon)
        public ImageView imgAppIcon;

        @BindView(R.id.item_app_list_name)
        public TextView txtAppName;

        @BindView(R.id.divider)
        public View divider;

        /**
         * Kept for the click handler, which toggles whichever item was last bound here.
         */
        private AppItem item;

        final MemoryIgnoreAdapter adapter;

        public AppItemViewHolder(MemoryIgnoreAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        void bindItem(final AppItem ignoreItem) {
            this.item = ignoreItem;
            txtAppName.setText(ignoreItem.getLabel());
            checkableRelativeLayout.setChecked(ignoreItem.isChecked());

            // The icon is loaded from the item's URI, scaled to fill the view, and skips Picasso's
            // memory cache.
            Picasso.with(imgAppIcon.getContext())
                    .load(ignoreItem.getIconUri())
                    .fit()
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(imgAppIcon, new Callback() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess() {
                            // After a successful load the drawable is replaced with the icon the
                            // PackageManager gives for the package name.
                            imgAppIcon.setImageDrawable(AppUtils.getAppIcon(imgAppIcon.getContext().getPackageManager(), ignoreItem.getPackageName()));
                        }
                    });

            // Checked rows use normal colors; unchecked rows get a dimmed title and a color filter
            // over the icon.
            if (ignoreItem.isChecked()) {
                txtAppName.setTextColor(ContextCompat.getColor(txtAppName.getContext(), R.color.item_app_list_name));
                imgAppIcon.clearColorFilter();
            } else {
                txtAppName.setTextColor(ContextCompat.getColor(txtAppName.getContext(), R.color.ignore_list_item_deselected_title));
                imgAppIcon.setColorFilter(ContextCompat.getColor(imgAppIcon.getContext(), R.color.ignore_list_item_deselected_icon));
            }
        }

        @OnClick(R.id.item_app_list_base)
        public void onItemClick() {
            // Toggle first, so the listener sees the new state when it adjusts its count;
            // notifyItemChanged then rebinds the row, which updates the check mark and colors.
            item.toggle();
            adapter.listener.onItemToggled(item);
            adapter.notifyItemChanged(getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public AppItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        // The size view in the shared row layout is hidden for this list.
        ButterKnife.findById(v, R.id.item_app_list_size).setVisibility(View.GONE);
        return new AppItemViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppItemViewHolder.
        bindItemViewHolder((AppItemViewHolder) holder, position);
    }

    public List<AppItem> getItems() {
        return new ArrayList<>(items);
    }

    public void bindItemViewHolder(AppItemViewHolder holder, int position) {
        holder.bindItem(items.get(position));
        // The divider is hidden on the last row only: with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == items.size() - 1 ) { holder.divider.setVisibility(View.GONE); } else { holder.divider.setVisibility(View.VISIBLE); }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setItems(final Collection<AppItem> items) {
        // Replaces the whole list and redraws every row; an empty collection leaves an empty list.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
