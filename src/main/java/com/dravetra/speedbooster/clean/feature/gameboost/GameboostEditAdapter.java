/*
 * Adapts a list of AppDetail entries to item_game_edit rows that show each app's label and icon.
 * Icons are loaded lazily from PackageManager the first time a row needs them and stored back into
 * the AppDetail, so later rows reuse them. Views are recycled through a Holder kept in the view
 * tag.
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
import unnamed.ItemListAdapter;

public class GameboostEditAdapter extends ItemListAdapter<AppDetail> {
    private PackageManager packageManager;
    private Context context;

    protected GameboostEditAdapter(Context context, ArrayList<AppDetail> items) {
        super(context, items);
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Looks up the icon only when item.icon is null and caches it in the item. A null icon from
     * PackageManager is replaced by ic_launcher, while a missing package leaves icon null.
     */
    private Drawable loadAppIcon(AppDetail item) {
        if(item.icon == null) {
            try {
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(item.packageName, 0);
                item.icon = packageManager.getApplicationIcon(applicationInfo);
                if(item.icon == null) {
                    item.icon = context.getResources().getDrawable(R.drawable.ic_launcher);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return item.icon;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart and positions must be used
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null) {
            view = inflater.inflate(R.layout.item_game_edit, null);
        }

        // The Holder kept in the tag lets a recycled view skip ButterKnife binding; a fresh view
        // gets a new one.
        Holder holder = (Holder)view.getTag();
        if(holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }

        AppDetail item = getItem(position);
        holder.name.setText(item.label);

        holder.icon.setImageDrawable(loadAppIcon(item));
        return view;
    }

    public static class Holder {
        @BindView(R.id.item_app_list_icon)
        public ImageView icon;
        @BindView(R.id.item_app_list_name) public TextView name;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
