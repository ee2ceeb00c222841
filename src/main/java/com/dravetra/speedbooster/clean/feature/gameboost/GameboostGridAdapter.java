/*
 * Adapts AppDetail entries to item_game_boost tiles for the game boost grid. Each tile shows the
 * label and an icon, which is fetched from PackageManager only when the item has none and then
 * kept on the item. The checked flag picks the label colour, and the spacer view is hidden on the
 * first three positions. Holders ride in the view tag so recycled views skip binding.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;

import unnamed.AppDetail;
import unnamed.ColorUtils;
import unnamed.ItemListAdapter;
import unnamed.ViewUtils;

public class GameboostGridAdapter extends ItemListAdapter<AppDetail> {
    private PackageManager packageManager;
    private Context context;

    protected GameboostGridAdapter(Context context, ArrayList<AppDetail> items) {
        super(context, items);
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Queries PackageManager on every call and overwrites item.icon, using ic_launcher when no
     * icon comes back. If the package is not found, it returns item.icon unchanged, which is null
     * when called from getView.
     */
    private Drawable loadAppIcon(AppDetail item) {
        try {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(item.packageName, 0);
            item.icon = packageManager.getApplicationIcon(applicationInfo);
            if(item.icon == null) {
                item.icon = ContextCompat.getDrawable(context, R.drawable.ic_launcher);
            }
            return item.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return item.icon;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so position 4 reports id 4.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null) {
            view = inflater.inflate(R.layout.item_game_boost, null);
        }

        Holder holder = (Holder)view.getTag();
        if(holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }

        AppDetail item = getItem(position);
        holder.name.setText(item.label);

        // Setting the cached icon first also replaces any image left on a recycled view. The
        // lookup only runs when the item has no icon yet.
        holder.icon.setImageDrawable(item.icon);
        if (item.icon == null) {
            item.icon = loadAppIcon(item);
            holder.icon.setImageDrawable(item.icon);
        }

        // checked is set on the add-apps tile, so its label takes the more-apps colour and game
        // tiles use the normal name colour.
        if(item.checked) {
            holder.name.setTextColor(ColorUtils.getColor(context, R.color.game_boost_shortcut_more_apps));
        } else {
            holder.name.setTextColor(ColorUtils.getColor(context, R.color.game_boost_item_name_text));
        }

        // Positions 0 to 2 hide the spacer and position 3 onward shows it; for example, position 2
        // hides it and position 3 shows it.
        if(position < 3) {
            ViewUtils.hide(holder.space);
        } else {
            ViewUtils.show(holder.space);
        }

        return view;
    }

    public static class Holder {
        @BindView(R.id.game_boost_item_icon) public ImageView icon;
        @BindView(R.id.game_boost_item_name) public TextView name;
        @BindView(R.id.game_boost_item_first_space) public View space;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
