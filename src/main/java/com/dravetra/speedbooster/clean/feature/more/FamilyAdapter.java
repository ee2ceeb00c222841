/*
 * Adapts a list of FamilyAppModel entries into rows that show an app's title, description and icon
 * plus an action button. bindItem casts each holder and item and passes them to bindAdData. That
 * method picks the button look by whether the package is installed and wires both the row and the
 * button to openApp. openApp launches an installed package or otherwise sends the user to its
 * store page. Butter Knife finds each row's views in AdViewHolder, which also applies the font
 * set.
 */
package com.dravetra.speedbooster.clean.feature.more;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.AppListAdapter;
import unnamed.AppUtils;
import unnamed.FamilyAppModel;
import unnamed.FontHelper;
import unnamed.TypefaceManager;

/**
 * Description: adapter show list app family
 */

public class FamilyAdapter extends AppListAdapter {

    private View cachedView;
    private Point screenSize;


    /**
     * The context is cast to Activity, so it must be one or this constructor throws
     * ClassCastException.
     */
    public FamilyAdapter(Context context, List apps) {
        super(context, apps);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        this.screenSize = new Point();
        display.getSize(this.screenSize);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_our_family;
    }

    protected FamilyAdapter.AdViewHolder createAdViewHolder(View itemView) {
        this.cachedView = itemView;
        return new FamilyAdapter.AdViewHolder(this.cachedView);
    }

    protected void bindItemView(RecyclerView.ViewHolder holder, View itemView, Object object) {
        this.onBindAdItemView((FamilyAdapter.AdViewHolder) holder, itemView, (FamilyAppModel) object);
    }

    protected void onBindAdItemView(FamilyAdapter.AdViewHolder viewHolder, View itemView, FamilyAppModel ad) {
    }

    protected void onBindAdView(FamilyAdapter.AdViewHolder viewHolder, View itemView, FamilyAppModel ad) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts assume the list holds only FamilyAppModel items and holders made by
        // createViewHolder; anything else throws ClassCastException.
        this.bindAdData((FamilyAdapter.AdViewHolder) holder, (FamilyAppModel) item, position);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void bindAdData(FamilyAdapter.AdViewHolder viewHolder, final FamilyAppModel item, int position) {
        // Installed apps get the open background and label; for other apps only the background is
        // set here and the button text is left untouched.
        if (AppUtils.hasPackage(item.getNamePackage(), getContext())) {
            viewHolder.mButton.setBackgroundResource(R.drawable.button_bg_open);
            viewHolder.mButton.setText(R.string.open_btn);
        } else {
            viewHolder.mButton.setBackgroundResource(R.drawable.button_bg_memory);
        }
        viewHolder.mTitle.setText(item.getTitle());
        viewHolder.mBody.setText(item.getDescription());
        // The suffix "=w96" is appended to the icon link before Picasso loads it into mIcon.
        Picasso.with(getContext()).load(item.getIconLink() + "=w96").into(viewHolder.mIcon);
        // Row and button share the same action; item is final, so both listeners capture the model
        // bound at this position.
        viewHolder.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(item);
            }
        });
        viewHolder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(item);
            }
        });
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.our_app_container)
        public View layoutContainer;

        @BindView(R.id.txt_name_app_family)
        public TextView mTitle;

        @BindView(R.id.txt_descrip_app)
        public TextView mBody;

        @BindView(R.id.txt_view_app_family)
        public TextView mButton;

        @BindView(R.id.img_icon_app_family)
        public ImageView mIcon;

        public AdViewHolder(View view) {
            super(view);

            // Binding must come before the font calls, which dereference mTitle, mBody and
            // mButton. getContext here is the outer adapter's, since this is an inner class.
            ButterKnife.bind(this, view);
            FontHelper.applyFont(mTitle, TypefaceManager.getInstance(getContext()).getProximaFonts());
            FontHelper.applyFont(mBody, TypefaceManager.getInstance(getContext()).getProximaFonts());
            FontHelper.applyFont(mButton, TypefaceManager.getInstance(getContext()).getProximaFonts());

        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return this.createAdViewHolder(itemView);
    }

    protected void onBindItemView(RecyclerView.ViewHolder viewHolder, View itemView, Object item) {
        this.onBindAdView((FamilyAdapter.AdViewHolder) viewHolder, itemView, (FamilyAppModel) item);
    }

    /**
     * Taps are handled by the row and button listeners set in bindAdData.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, Object item) {
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder, View view, Object item) {
    }

    /**
     * Installation is checked again at tap time rather than relying on the button state drawn at
     * bind. For an installed package the launch intent comes from PackageManager; otherwise
     * AppUtils.openInStore is given the package name.
     */
    private void openApp(FamilyAppModel item) {
        if (AppUtils.hasPackage(item.getNamePackage(), getContext())) {
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(item.getNamePackage());
            getContext().startActivity(intent);
        } else {
            AppUtils.openInStore(getContext(), item.getNamePackage());
        }
    }

}
