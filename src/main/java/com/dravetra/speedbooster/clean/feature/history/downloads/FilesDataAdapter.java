/*
 * Feeds an ExpandableListView of downloaded files grouped into up to four lists, with a checkbox
 * on every row and on every group header. The constructor and updateFiles copy the incoming lists,
 * and then buildGroups drops the empty ones and creates one titled header per kept list, so
 * fileGroups and groups stay index-aligned. getGroupView and getChildView read from these lists
 * and send checkbox clicks to the shared CleanManager singleton. That singleton holds the
 * selection state that is read back whenever rows are rebound.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CleanManager;
import unnamed.CleanableItem;
import unnamed.DefaultFileWorker;
import unnamed.FileGroupHeader;
import com.squareup.picasso.Picasso;

public class FilesDataAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * After buildGroups this list is index-aligned with groups, so list i holds the children under
     * header i. Before buildGroups runs, it holds the unfiltered input.
     */
    ArrayList<ArrayList<CleanableItem>> fileGroups;

    /**
     * Holds one header per non-empty list, and getGroupCount returns its size.
     */
    private ArrayList<FileGroupHeader> groups = new ArrayList<FileGroupHeader>();

    /**
     * The adapter keeps no checked state of its own, so every checkbox reads and writes through
     * this shared store.
     */
    CleanManager selectionManager = CleanManager.getInstance();

    public FilesDataAdapter(Context context, ArrayList<ArrayList<CleanableItem>> fileGroup) {
        this.context       = context;
        // Copies the caller's outer list so that clearing it later acts on an adapter-owned list,
        // while the inner lists are still shared.
        this.fileGroups    = new ArrayList<>();
        fileGroups.addAll(fileGroup);
        buildGroups();
    }

    // Keeps only the non-empty time buckets (today, yesterday, week, older), each with its header.
    private void buildGroups(){
        ArrayList<ArrayList<CleanableItem>> downloadedFileList = new ArrayList<>();
        // Indices 0 to 3 are read whenever the input is non-empty, so the input must have either
        // no lists or at least four, and any list past index 3 is ignored. For example, the input
        // [[a,b], [], [c], []] keeps lists 0 and 2, giving fileGroups [[a,b],[c]], so group 1
        // shows the third input list.
        if (fileGroups != null && !fileGroups.isEmpty()) {
            if (!isEmptyList(fileGroups.get(0))) {
                FileGroupHeader group = new FileGroupHeader(this, null);
                group.title = context.getResources().getString(R.string.history_clean_dlfiles_today);
                groups.add(group);
                downloadedFileList.add(fileGroups.get(0));
            }
        }

        if (fileGroups != null && !fileGroups.isEmpty()) {
            if (!isEmptyList(fileGroups.get(1))) {
                FileGroupHeader group = new FileGroupHeader(this, null);
                group.title = context.getResources().getString(R.string.history_clean_dlfiles_yesterday);
                groups.add(group);
                downloadedFileList.add(fileGroups.get(1));
            }
        }

        if (fileGroups != null && !fileGroups.isEmpty()) {
            if (!isEmptyList(fileGroups.get(2))) {
                FileGroupHeader group = new FileGroupHeader(this, null);
                group.title = context.getResources().getString(R.string.history_clean_dlfiles_week);
                groups.add(group);
                downloadedFileList.add(fileGroups.get(2));
            }
        }

        if (fileGroups != null && !fileGroups.isEmpty()) {
            if (!isEmptyList(fileGroups.get(3))) {
                FileGroupHeader group = new FileGroupHeader(this, null);
                group.title = context.getResources().getString(R.string.history_clean_dlfiles_other_time);
                groups.add(group);
                downloadedFileList.add(fileGroups.get(3));
            }
        }
        // The list is swapped only after all four checks, so indices 0 to 3 stay valid while they
        // run.
        fileGroups = downloadedFileList;
    }

    private void bindChildIcon(int groupPosition, int childPosition, FilesDataAdapter$ChildHolder holder) {
        // Items whose type is "apk" take their icon from the item itself, with a fallback
        // drawable, and all other items go through bindFileIcon.
        if (fileGroups.get(groupPosition).get(childPosition).type.equals("apk")) {
            bindApkIcon(groupPosition, childPosition, holder);
        } else {
            bindFileIcon(groupPosition, childPosition, holder);
        }
    }

    private boolean isGroupChecked(int groupPosition) {
        // With no groups there is nothing to check, and an empty group is also reported as
        // unchecked instead of as all-selected.
        if (fileGroups.size() == 0) {
            return false;
        }
        List<CleanableItem> groupNodes = fileGroups.get(groupPosition);
        return groupNodes.size() > 0 && selectionManager.areAllSelected(groupNodes);
    }

    private String formatGroupSize(int groupPosition){
        long cumulativeSize = 0;
        // Sums the raw size of every item in the group, so sizes 1024 and 2048 are passed as
        // formatSize(3072). An empty adapter or an empty group returns the literal "0.0 B"
        // instead.
        if (!fileGroups.isEmpty() && !fileGroups.get(groupPosition).isEmpty()) {
            for (int i = 0; i < fileGroups.get(groupPosition).size(); i ++) {
                cumulativeSize += fileGroups.get(groupPosition).get(i).size;
            }
            return DefaultFileWorker.formatSize(cumulativeSize);
        }
        return "0.0 B";
    }

    private void bindApkIcon(int groupPosition, int childPosition, FilesDataAdapter$ChildHolder holder) {
        // getIcon is called twice, once to test for null and once to display the icon. A null
        // result falls back to the ic_dlfiles_other drawable.
        if (fileGroups.get(groupPosition).get(childPosition).getIcon(context) != null) {
            holder.icon.setImageDrawable(fileGroups.get(groupPosition).get(childPosition).getIcon(context));
        } else {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dlfiles_other));
        }
    }

    /**
     * Returns false as soon as the loop reaches one element, so the result is true only for an
     * empty list or when fileGroups is null.
     */
    private boolean isEmptyList(ArrayList<CleanableItem> list){
        if (fileGroups != null) {
            for (CleanableItem item : list){
                return false ;
            }
        }
        return true ;
    }

    private void bindFileIcon(int groupPosition, int childPosition, FilesDataAdapter$ChildHolder holder) {
        // For images, `uri` holds the file's URI. Without a URI, the item's own icon is
        // used.
        if (fileGroups.get(groupPosition).get(childPosition).description.equals("image")) {
            String uri = fileGroups.get(groupPosition).get(childPosition).uri;
            if (uri == null || TextUtils.isEmpty(uri)) {
                holder.icon.setImageDrawable(fileGroups.get(groupPosition).get(childPosition).getIcon(context));
            } else {
                // Picasso loads the image from the URI asynchronously into the icon view.
                Picasso.with(context).load(uri).into(holder.icon);
            }
        } else {
            holder.icon.setImageDrawable(fileGroups.get(groupPosition).get(childPosition).getIcon(context));
        }
    }

    public void updateFiles(ArrayList<ArrayList<CleanableItem>> newFileGroups){
        // At this point fileGroups is the adapter's own filtered list, so clearing it leaves the
        // caller's lists unchanged.
        fileGroups.clear();
        fileGroups.addAll(newFileGroups);
        // The headers must be cleared first because buildGroups only appends to them, and old
        // headers would otherwise stay and fall out of line with fileGroups.
        groups.clear();
        buildGroups();
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return fileGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0, and hasStableIds returns false, so the ids are not used
        // to identify rows.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled one is supplied, and a recycled row keeps its
        // holder in its tag, so the views are bound once per row view.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_downloaded_files_child, parent, false);
        }

        FilesDataAdapter$ChildHolder holder = (FilesDataAdapter$ChildHolder) convertView.getTag();
        if (holder == null) {
            holder = new FilesDataAdapter$ChildHolder(convertView, context);
            convertView.setTag(holder);
        }

        holder.name.setText(fileGroups.get(groupPosition).get(childPosition).name);
        // A "Folder" item shows its description alone, while any other item shows its description
        // and type joined by " - ", such as "Document - pdf".
        if (fileGroups.get(groupPosition).get(childPosition).description.equals("Folder")) {
            holder.type.setText(fileGroups.get(groupPosition).get(childPosition).description);
        } else {
            holder.type.setText(fileGroups.get(groupPosition).get(childPosition).description + " - " + fileGroups.get(groupPosition).get(childPosition).type);
        }
        holder.size.setText(fileGroups.get(groupPosition).get(childPosition).getFormattedSize());
        bindChildIcon(groupPosition, childPosition, holder);

        final CleanableItem item = fileGroups.get(groupPosition).get(childPosition);
        // The checked state is set before the listener is replaced, and setChecked does not fire
        // an OnClickListener. The new listener captures this row's item, so a recycled checkbox
        // never writes to the item it showed before.
        holder.checkBox.setChecked(selectionManager.isSelected(item));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionManager.setSelected(item, ((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the group is empty, and otherwise the number of
        // items in the group.
        return !fileGroups.isEmpty() && !fileGroups.get(groupPosition).isEmpty() ? fileGroups.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_downloaded_files_header, parent, false);
        }

        FilesDataAdapter$GroupHolder holder = (FilesDataAdapter$GroupHolder) convertView.getTag();
        if (holder == null) {
            holder = new FilesDataAdapter$GroupHolder(convertView, context);
            convertView.setTag(holder);
        }

        holder.groupSize.setText(formatGroupSize(groupPosition));
        holder.groupName.setText(groups.get(groupPosition).title);

        // Clicking the header selects or clears every item in this filtered group at once, using
        // the groupPosition captured for this bind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionManager.setSelectedAll(fileGroups.get(groupPosition), ((CheckBox) v).isChecked());
            }
        });
        // The box is checked only when the group is non-empty and CleanManager reports every item
        // in it as selected.
        holder.checkBox.setChecked(isGroupChecked(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
