/*
 * Adapts a list of scan categories to an ExpandableListView: each CategoryResult is a group row
 * with a select-all checkbox, and each AppJunkGroup in its groups list is a child row with its own
 * checkbox and an optional panel of JunkFile sub-rows. Selection lives on the model objects, so a
 * checkbox click flips their flags, calls notifyDataSetChanged so every row redraws from them, and
 * then tells the SelectionListener. getGroupView derives a category's checked state from its
 * children on each draw, which keeps the two levels in step.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;

import unnamed.AppJunkGroup;
import unnamed.AppProcessInfo;
import unnamed.CategoryResult;
import unnamed.ColorUtils;
import unnamed.FileSizeFormatter;
import unnamed.JunkFile;
import unnamed.ScanCategory;
import unnamed.SelectionListener;
import unnamed.ViewUtils;

public class JunkCleanExpandableAdapter extends BaseExpandableListAdapter {
  SelectionListener listener;
  private Context context;
  private int[] groupCounts;
  private LayoutInflater inflater;
  /**
   * The caller's list itself is stored, and getGroups returns that same object.
   */
  private ArrayList<CategoryResult> groups;
  private ExpandableListView listView;
  private PackageManager packageManager;

  /**
   * groups must be non-null, since its size is read here.
   */
  public JunkCleanExpandableAdapter(Context context, ExpandableListView listView, ArrayList<CategoryResult> groups) {
    this.context = context;
    this.listView = listView;
    this.groups = groups;
    groupCounts = new int[this.groups.size()];

    inflater = LayoutInflater.from(context);
    packageManager = context.getPackageManager();
  }

  /**
   * Fills one large-file sub-row; its views are looked up on every call because sub-rows carry no
   * holder.
   */
  private void bindSubItem(View itemView, JunkFile junk) {
    TextView size = (TextView) ButterKnife.findById(itemView, R.id.junk_child_lt_size);
    ImageView icon = (ImageView) ButterKnife.findById(itemView, R.id.junk_child_list_ic);
    CheckBox checkBox = (CheckBox) ButterKnife.findById(itemView, R.id.junk_child_lt_ch_box);
    TextView name = (TextView) ButterKnife.findById(itemView, R.id.junk_child_lt_nm);

    name.setText(junk.name);
    size.setText(Formatter.formatFileSize(context, junk.size));
    icon.setImageDrawable(junk.icon);
    checkBox.setChecked(junk.checked);
  }

  /**
   * Used only for the MEMORY_BOOST category, overwriting the label and icon that getChildView
   * already set with the installed app's label and icon, looked up by package name. If the package
   * is not found, the stack trace is printed and the values already bound stay.
   */
  private void bindAppInfo(ChildHolder holder, AppJunkGroup junkGroup) {
    AppProcessInfo process = junkGroup.process;
    try {
      ApplicationInfo appInfo = packageManager.getApplicationInfo(process.packageName, 0);

      holder.name.setText(packageManager.getApplicationLabel(appInfo));
      holder.icon.setImageDrawable(packageManager.getApplicationIcon(appInfo));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    if (process.selected) {
    }

    // A zero or negative total blanks the size text, replacing the value getChildView wrote.
    if (junkGroup.totalSize > 0) {
      holder.size.setText(FileSizeFormatter.formatSize(context, junkGroup.totalSize));
    } else {
      holder.size.setText("");
    }
  }

  public ExpandableListView getListView() {
    return listView;
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Sets the expanded flag, which shows or hides a child's large-file panel, in cache-junk
   * categories; in each such category only the first child whose ignored flag is set is changed,
   * since the loop breaks there. The redraw then applies it.
   */
  public void setGroupExpanded(boolean expanded) {
    for (int i = 0; i < getGroupCount(); i++) {
      if (((CategoryResult) getGroup(i)).category == ScanCategory.CACHE_JUNK) {
        for (int j = 0; j < getChildrenCount(i); j++) {
          if (((AppJunkGroup) getChild(i, j)).ignored) {
            ((AppJunkGroup) getChild(i, j)).expanded = expanded;
            break;
          }
        }
      }
    }
    notifyDataSetChanged();
  }

  public ArrayList<CategoryResult> getGroups() {
    return groups;
  }

  /**
   * Returns null when the category has no child list, instead of throwing.
   */
  @Override public Object getChild(int groupPosition, int childPosition) {
    return groups.get(groupPosition).groups != null ? groups.get(groupPosition).groups.get(childPosition) : null;
  }

  /**
   * Ids are simply positions within their level.
   */
  @Override public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * Reuses a recycled row and the holder kept in its tag; every field below is rewritten because a
   * recycled row still shows its previous child.
   */
  @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_junk_child_bs, null);
    }

    ChildHolder holder = (ChildHolder) convertView.getTag();
    if (holder == null) {
      holder = new ChildHolder(convertView);
      convertView.setTag(holder);
    }

    final AppJunkGroup child = (AppJunkGroup) getChild(groupPosition, childPosition);

    holder.name.setText(child.label);
    holder.size.setText(Formatter.formatFileSize(context, child.totalSize));
    holder.check.setChecked(child.selected);
    holder.icon.setImageDrawable(child.icon);
    // Deselected rows are greyed out: name and size take the deselected title color and the icon
    // gets a color filter, which the selected branch clears again on recycled rows.
    if (child.selected) {
      holder.name.setTextColor(ColorUtils.getColor(context, R.color.item_app_list_name));
      holder.size.setTextColor(ColorUtils.getColor(context, R.color.item_app_list_size));
      holder.icon.clearColorFilter();
    } else {
      holder.name.setTextColor(ColorUtils.getColor(context, R.color.ignore_list_item_deselected_title));
      holder.size.setTextColor(ColorUtils.getColor(context, R.color.ignore_list_item_deselected_title));
      holder.icon.setColorFilter(ColorUtils.getColor(context, R.color.ignore_list_item_deselected_icon));
    }
    // expanded controls this row's large-file panel, not the list's own group expansion.
    if (child.expanded) {
      ViewUtils.show(holder.childBase);
    } else {
      ViewUtils.hide(holder.childBase);
    }

    // Only children flagged ignored get a working checkbox and a large-file panel; the rest get a
    // checkbox that is not clickable.
    if (child.ignored) {
      holder.check.setClickable(true);
      // A fresh listener is set on each bind so a click acts on the child shown now, not on one
      // from an earlier use of this row.
      holder.check.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (child.selected) {
            child.selected = false;
          } else {
            child.selected = true;
          }
          // Redraws this row's colors and the group row's select-all state before the listener is
          // told.
          notifyDataSetChanged();
          if (listener != null) {
            listener.onSelectionChanged();
          }
        }
      });
      // Sub-rows are built when the row view last showed another child (childBase's tag), so
      // rebinding the same row view does not append duplicates and a recycled one drops the old.
      if (holder.childBase.getTag() != child) {
        holder.childBase.removeAllViews();
        holder.childBase.setTag(child);
        for (int i = 0; i < child.largeFiles.size(); i++) {
          View itemView = inflater.inflate(R.layout.item_junk_child_lt, null);
          bindSubItem(itemView, child.largeFiles.get(i));
          holder.childBase.addView(itemView);
        }
      }
    } else {
      holder.check.setClickable(false);
    }

    // The category, looked up by position, decides whether app info replaces the child's own label
    // and icon.
    if (((CategoryResult) getGroup(groupPosition)).category == ScanCategory.MEMORY_BOOST) {
      bindAppInfo(holder, child);
    }

    return convertView;
  }

  /**
   * Requires every category's groups list to be non-null.
   */
  @Override public int getChildrenCount(int groupPosition) {
    return groups.get(groupPosition).groups.size();
  }

  @Override public Object getGroup(int groupPosition) {
    return groups != null ? groups.get(groupPosition) : null;
  }

  @Override public int getGroupCount() {
    return groups.size();
  }

  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_junk_gr_section, null);
    }

    GroupHolder holder = (GroupHolder) convertView.getTag();
    if (holder == null) {
      holder = new GroupHolder(convertView);
      convertView.setTag(holder);
    }
    final CategoryResult group = (CategoryResult) getGroup(groupPosition);
    holder.name.setText(group.title);
    holder.size.setText(Formatter.formatFileSize(context, group.totalSize));

    // The category's expanded flag is recomputed here to mean "all children selected": three
    // children with one deselected gives false, and a category with no children gives true.
    boolean groupSelected = true;
    for (int i = 0; i < getChildrenCount(groupPosition); i++) {
      if (!((AppJunkGroup) getChild(groupPosition, i)).selected) {
        groupSelected = false;
        break;
      }
    }
    group.expanded = groupSelected;
    holder.check.setChecked(group.expanded);
    // A click sets every child to the opposite of the current all-selected state: if all were
    // selected each is cleared, otherwise, even when only some were, each becomes selected.
    holder.check.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (group.expanded) {
          group.expanded = false;
          for (int j = 0; j < getChildrenCount(groupPosition); j++) {
            ((AppJunkGroup) getChild(groupPosition, j)).selected = false;
          }
        } else {
          group.expanded = true;
          for (int j = 0; j < getChildrenCount(groupPosition); j++) {
            ((AppJunkGroup) getChild(groupPosition, j)).selected = true;
          }
        }
        notifyDataSetChanged();
        if (listener != null) {
          listener.onSelectionChanged();
        }
      }
    });
    // The arrow follows the list's own expansion state passed in by the view.
    if (isExpanded) {
      holder.arrow.setImageResource(R.drawable.btn_opened);
    } else {
      holder.arrow.setImageResource(R.drawable.btn_closed);
    }

    return convertView;
  }

  @Override public boolean hasStableIds() {
    return true;
  }

  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Views of one category row, bound once per row view and kept in its tag.
   */
  public static class GroupHolder {
    @BindView(R.id.junk_group_list_name) public TextView name;
    @BindView(R.id.junk_group_ltsize) public TextView size;
    @BindView(R.id.junk_group_list_checkbox) public CheckBox check;
    @BindView(R.id.junk_group_lt_arrow_ic) public ImageView arrow;

    public GroupHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Views of one child row; childBase holds the large-file sub-rows, and its tag records which
   * child last filled it.
   */
  public static class ChildHolder {
    @BindView(R.id.junk_child_gr_bs) public View groupBase;
    @BindView(R.id.junk_child_cl_base) public LinearLayout childBase;

    @BindView(R.id.junk_child_lt_size) public TextView size;
    @BindView(R.id.junk_child_list_ic) public ImageView icon;
    @BindView(R.id.junk_child_lt_ch_box) public CheckBox check;
    @BindView(R.id.junk_child_lt_nm) public TextView name;

    public ChildHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
