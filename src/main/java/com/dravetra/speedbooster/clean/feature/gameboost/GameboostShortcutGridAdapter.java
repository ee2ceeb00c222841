/*
 * Supplies the shortcut grid's cells from a list of AppDetail items. getView reuses recycled cells
 * by keeping a Holder in each view's tag. It then shows the item's label and icon. When an item
 * has no icon, it asks the package manager once and stores the result on the item so later binds
 * reuse it. Items whose checked flag is false have their name view reset through ViewUtils.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;

import unnamed.AppDetail;
import unnamed.FontHelper;
import unnamed.ItemListAdapter;
import unnamed.TypefaceManager;
import unnamed.ViewUtils;

public class GameboostShortcutGridAdapter extends ItemListAdapter<AppDetail> {
    private PackageManager packageManager;
    private Context        context;

    public GameboostShortcutGridAdapter(Context context, ArrayList<AppDetail> items) {
        super(context, items);
        this.context = context;
        packageManager = context.getPackageManager();
    }

    /**
     * Ids are just positions, so the same item gets a different id after the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the cell layout's root layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.item_game_boost_shortcut, null);
        }
        Holder holder = (Holder) convertView.getTag();
        // A view built here has no tag yet, so its holder is created once and kept on the view for
        // reuse.
        if (holder == null) {
            holder = new Holder(this.context, convertView);
            convertView.setTag(holder);
        }

        AppDetail item = getItem(position);
        holder.name.setText(item.label);
        holder.icon.setImageDrawable(item.icon);

        // The lookup result is stored on the item, so the package manager is asked only while the
        // icon stays null.
        if (item.icon == null) {
            item.icon = this.loadAppIcon(item);
            holder.icon.setImageDrawable(item.icon);
        }
        if (!item.checked) {
            ViewUtils.reset(holder.name);
        }
        return convertView;
    }

    /**
     * If the package is not installed, NameNotFoundException is caught and the item's icon is left
     * as it was, null when getView calls this, so the cell shows no icon and the next bind tries
     * again. A null system icon is replaced with the app launcher drawable.
     */
    private Drawable loadAppIcon(AppDetail item) {
        try {
            ApplicationInfo info =
                packageManager.getApplicationInfo(item.packageName, 0);
            item.icon = packageManager.getApplicationIcon(info);
            if (item.icon == null) {
                item.icon = context.getResources().getDrawable(R.drawable.ic_launcher);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return item.icon;
    }

    /**
     * Binds the icon and name views in one grid cell and sets the name's Roboto font once, when
     * the cell is first created.
     */
    public static class Holder {
        @BindView(R.id.game_boost_item_icon) public ImageView icon;
        @BindView(R.id.game_boost_item_name) public TextView name;

        public Holder(Context context, View itemView) {
            ButterKnife.bind(this, itemView);
            FontHelper.applyFont(name, TypefaceManager.getInstance(context).getRobotoFonts());
        }
    }
}
