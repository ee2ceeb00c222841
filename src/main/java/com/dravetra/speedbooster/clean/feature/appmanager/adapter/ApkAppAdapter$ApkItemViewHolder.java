/*
 * Binds one APK list row to an AppItem, showing its label, selection check, formatted size, icon,
 * prefixed version and an installed or not-installed flag. A tap on the row flips its checkable
 * layout and copies the new state into the item. It then asks the owning ApkAppAdapter to recount
 * the selection and report the totals. ButterKnife fills the view fields in the constructor, and
 * onItemClick relies on bind having stored an item first.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

import unnamed.AppItem;
import unnamed.FileSizeFormatter;

public class ApkAppAdapter$ApkItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Owning adapter, used by onItemClick so a tap updates the adapter's selected count and size.
     */
    final ApkAppAdapter adapter;
    @BindView(R.id.item_app_list_base)
    public CheckableRelativeLayout checkableRelativeLayout;

    @BindView(R.id.item_app_list_icon)
    public ImageView imgAppIcon;

    @BindView(R.id.item_app_list_name)
    public TextView txtAppName;

    @BindView(R.id.item_app_list_size)
    public TextView txtAppSize;

    @BindView(R.id.item_app_list_version)
    public TextView txtAppVersion;

    @BindView(R.id.item_app_list_installed)
    public TextView txtAppInstalled;

    /**
     * Item from the latest bind; it is null until bind runs, and a recycled holder replaces it.
     */
    private AppItem item;

    ApkAppAdapter$ApkItemViewHolder(ApkAppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills every @BindView field and wires the @OnClick handler, so the views are null before
        // this call returns.
        ButterKnife.bind(this, itemView);
    }

    void bind(AppItem item) {
        this.item = item;

        txtAppName.setText(item.label);

        // Set from the model on every bind so a recycled row does not keep the previous item's
        // check state.
        checkableRelativeLayout.setChecked(item.isSelected());

        // An item that reports no size shows none, not the size a recycled row last showed.
        if (item.hasSize()) {
            txtAppSize.setText(FileSizeFormatter.formatSize(txtAppSize.getContext(), item.size));
        } else {
            txtAppSize.setText(null);
        }

        imgAppIcon.setImageDrawable(item.getIcon());

        // The prefix resource and item.version are joined with no separator added here, and a null
        // version prints as "null".
        txtAppVersion.setText(String.format("%s%s",
                txtAppVersion.getContext().getResources().getString(R.string.app_manager_app_version_name_prefix),
                item.version));

        // The installed flag follows isChecked, which is separate from the isSelected state shown
        // by the row's check.
        if (item.isChecked()) {
            txtAppInstalled.setText(txtAppInstalled.getContext().getResources().getString(R.string.app_manager_app_installed_flag));
        } else {
            txtAppInstalled.setText(txtAppInstalled.getContext().getResources().getString(R.string.app_manager_app_not_installed_flag));
        }
    }

    @OnClick(R.id.item_app_list_base)
    public void onItemClick() {
        // Toggle first, then read the view's state back so the model always matches what the row
        // shows.
        checkableRelativeLayout.toggle();
        item.setSelected(checkableRelativeLayout.isChecked());

        // Recounts all items, not just this one, and pushes the new totals to the adapter's
        // listener.
        adapter.refreshSelection();
    }
}
