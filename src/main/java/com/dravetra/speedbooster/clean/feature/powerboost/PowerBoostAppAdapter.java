/*
 * RecyclerView adapter for the running-app grid. It keeps its own list of apps, which replaceItems
 * swaps wholesale. Each row shows a checkbox and an icon loaded with Picasso. Tapping a row
 * toggles the app's selection, redraws that row and tells the listener whether the app was added
 * or removed. The activity sets the listener in onStart and clears it in onStop, so taps while it
 * is null only change selection state.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSelectionListener;
import unnamed.RunningApp;

/**
 * ForcerStop 加速器应用列表的adapter
 */
public class PowerBoostAppAdapter extends RecyclerView.Adapter<PowerBoostAppAdapter.PowerBoostAppItemViewHolder> {
    /**
     * Package-private so the view holder can read it. It may be null, and the holder checks for
     * that before each call.
     */
    AppSelectionListener listener;
    /**
     * A separate list: replaceItems copies the given elements in, so later changes to the caller's
     * list do not show until the next replace.
     */
    private final ArrayList<RunningApp> items;

    public PowerBoostAppAdapter() {
        items = new ArrayList<>();
    }

    public void clearListener() {
        this.listener = null;
    }

    @Override
    public PowerBoostAppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PowerBoostAppItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PowerBoostAppItemViewHolder(
                this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.power_boost_app_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(PowerBoostAppItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PowerBoostAppItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setListener(AppSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the list, then redraws every row, with no per-item diff.
     */
    public void replaceItems(List<RunningApp> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PowerBoostAppItemViewHolder extends RecyclerView.ViewHolder {

        final PowerBoostAppAdapter adapter;
        @BindView(R.id.selected_check_box)
        public CheckBox selectedCheckBox;
        @BindView(R.id.app_icon)
        public ImageView appIconImageView;

        View rootView;

        public PowerBoostAppItemViewHolder(PowerBoostAppAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        /**
         * A new click listener capturing this item is set on every bind, so a recycled holder
         * always acts on the app it currently shows.
         */
        public void bind(final RunningApp item) {
            selectedCheckBox.setChecked(item.isSelected());
            Picasso.with(appIconImageView.getContext())
                    .load(item.getIcon())
                    .fit()
                    .centerInside()
                    .into(appIconImageView);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles before notifying, so the listener sees the new state: selected means
                    // added, otherwise removed.
                    item.toggleSelected();
                    adapter.notifyItemChanged(getAdapterPosition());

                    if (adapter.listener != null) {
                        if (item.isSelected()) {
                            adapter.listener.onAppAdded(item);
                        } else {
                            adapter.listener.onAppRemoved(item);
                        }
                    }
                }
            });
        }
    }
}
