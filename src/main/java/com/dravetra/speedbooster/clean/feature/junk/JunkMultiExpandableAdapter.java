/*
 * Feeds an expandable list with one group row per CleanCategory, showing each junk category's
 * icon, title, total size and whether it is still loading. Only group rows are drawn: getChildView
 * hands back convertView unchanged, and no child is selectable. getGroupView reuses a recycled row
 * when one is given, keeps a GroupLoadingHolder in the row's tag, and works out the icon and title
 * from the category's type code. It writes that icon and title back into the shared CleanCategory
 * before showing them. The category list is held as passed in, so the caller and this adapter work
 * on the same objects.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import java.util.List;

import unnamed.CleanCategory;
import unnamed.JunkType;
import unnamed.TypefaceManager;
import unnamed.ViewUtils;

public class JunkMultiExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Stored as given, not copied; a null list is treated as zero groups by the count and lookup
     * methods.
     */
    private List<CleanCategory> groups;
    private Context context;

    public JunkMultiExpandableAdapter(Context context, List<CleanCategory> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    /**
     * Returns null only when the list itself is null; an index outside the list still throws from
     * List.get.
     */
    public CleanCategory getProgressItem(int groupPosition) {
        return groups != null ? groups.get(groupPosition) : null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each category's items list must be non-null, since its size is read directly.
        return groups != null ? groups.get(groupPosition).items.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getProgressItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups != null ? groups.get(groupPosition).items.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupLoadingHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_junk_gr_loading, null);
        }
        // Caching the holder in the tag means a recycled row skips the view lookups and font setup
        // in the holder constructor, which then run once per inflated row.
        holder = (GroupLoadingHolder) view.getTag();
        if (holder == null) {
            holder = new GroupLoadingHolder(view);
            view.setTag(holder);
        }

        CleanCategory category = getProgressItem(groupPosition);
        // Icon and title are recomputed from the type on every bind and written back into the
        // category. The icon's resource id is stored in iconId.
        category.iconId = getCategoryIcon(category.type);
        category.title = getCategoryTitle(category.type);
        holder.icon.setImageResource(category.iconId);
        holder.name.setText(category.title);
        // summary is passed to the platform Formatter as a byte count, which picks the unit to fit
        // the size.
        holder.size.setText(Formatter.formatFileSize(context, category.summary));
        // Categories still loading show the progress bar; finished ones the completion icon.
        if (category.expanded) {
            ViewUtils.show(holder.progress);
            ViewUtils.hide(holder.completeIcon);
        } else {
            ViewUtils.hide(holder.progress);
            ViewUtils.show(holder.completeIcon);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Maps type codes 1 to 4 to the loading-section drawables; any other code leaves 0, which
     * getGroupView still stores in iconId and passes to setImageResource.
     */
    private int getCategoryIcon(JunkType type) {
        int iconId = 0;
        switch (type.getCode()) {
            case 1: {
                iconId = R.drawable.ic_junkload_cache;
                break;
            }
            case 2: {
                iconId = R.drawable.ic_junkload_apk;
                break;
            }
            case 3: {
                iconId = R.drawable.ic_junkload_residual;
                break;
            }
            case 4: {
                iconId = R.drawable.ic_junkload_memory;
                break;
            }
        }
        return iconId;
    }

    /**
     * Uses the same code mapping as getCategoryIcon but returns localized strings; an unmatched
     * code gives an empty title.
     */
    private String getCategoryTitle(JunkType type) {
        String title = "";
        switch (type.getCode()) {
            case 1: {
                title = context.getString(R.string.junk_loading_section_cache_junk);
                break;
            }
            case 2: {
                title = context.getString(R.string.junk_loading_section_obsolete_apks);
                break;
            }
            case 3: {
                title = context.getString(R.string.junk_loading_section_residual_junk);
                break;
            }
            case 4: {
                title = context.getString(R.string.junk_loading_section_memory_boost);
                break;
            }
        }
        return title;
    }

    public static class GroupLoadingHolder {
        @BindView(R.id.junk_ld_item_ic)
        public ImageView icon;
        @BindView(R.id.junk_ld_item_nm)
        public TextView name;
        @BindView(R.id.junk_ld_item_size)
        public TextView size;
        @BindView(R.id.junk_ld_item_complete)
        public ImageView completeIcon;
        @BindView(R.id.junk_ld_item_progress)
        public ProgressBar progress;

        public GroupLoadingHolder(View v) {
            // Must run before the font is applied, because this call fills size and the other
            // annotated fields from v.
            ButterKnife.bind(this, v);
            Context context = v.getContext();
            TypefaceManager.applyRobotoLight(context.getAssets(), size);
        }
    }
}
