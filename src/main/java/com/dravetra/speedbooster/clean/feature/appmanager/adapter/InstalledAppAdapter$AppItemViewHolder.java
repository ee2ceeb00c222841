/*
 * Binds one installed-app row to an AppInfo, showing its name, selection check and formatted size.
 * The icon is loaded by Picasso from iconUri and scaled inside the image view. If the load fails,
 * it falls back to an icon looked up by package name through AppUtils. A tap flips the row and
 * writes the state into the AppInfo, but calls nothing on the adapter, so no totals are refreshed
 * here. The adapter sets the divider's visibility, not bind.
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

import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.FileSizeFormatter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class InstalledAppAdapter$AppItemViewHolder extends RecyclerView.ViewHolder {
    final InstalledAppAdapter adapter;
    @BindView(R.id.item_app_list_base)
    public CheckableRelativeLayout checkableRelativeLayout;

    @BindView(R.id.item_app_list_icon)
    public ImageView imgAppIcon;

    @BindView(R.id.item_app_list_name)
    public TextView txtAppName;

    @BindView(R.id.item_app_list_size)
    public TextView txtAppSize;

    @BindView(R.id.divider)
    public View divider;

    /**
     * Set by bind and read by onItemClick; it is null until the first bind.
     */
    private AppInfo appInfo;

    InstalledAppAdapter$AppItemViewHolder(InstalledAppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    void bind(AppInfo appInfo) {
        this.appInfo = appInfo;

        txtAppName.setText(appInfo.name);
        // Set from the model on every bind so a recycled row does not keep the previous item's
        // check state.
        checkableRelativeLayout.setChecked(appInfo.isSelected());
        // An item that reports no size shows none, not the size a recycled row last showed.
        if (appInfo.hasSize()) {
            txtAppSize.setText(FileSizeFormatter.formatSize(txtAppSize.getContext(), appInfo.size));
        } else {
            txtAppSize.setText(null);
        }

        // Picasso cancels any earlier request aimed at this ImageView, so a recycled row does not
        // receive a stale icon; fit waits until the view is measured.
        Picasso.with(imgAppIcon.getContext())
                .load(appInfo.iconUri)
                .fit()
                .centerInside()
                .into(imgAppIcon, new Callback() {
                    // Nothing to do, since Picasso has already placed the image.
                    @Override
                    public void onSuccess() {

                    }

                    // fall back to the icon from the package manager
                    @Override
                    public void onError() {
                        // appInfo here is the bind parameter captured by the callback, so the
                        // fallback uses the item from this bind call even if the row has since
                        // been rebound.
                        imgAppIcon.setImageDrawable(AppUtils.getAppIcon(imgAppIcon.getContext().getPackageManager(), appInfo.packageName));
                    }
                });
    }

    @OnClick(R.id.item_app_list_base)
    public void onItemClick() {
        // Toggle first, then copy the view's state into the model so the two always agree.
        checkableRelativeLayout.toggle();
        appInfo.setSelected(checkableRelativeLayout.isChecked());
    }
}
