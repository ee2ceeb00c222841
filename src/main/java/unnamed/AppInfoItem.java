/*
 * Wraps an app's package name, label and icon URI into a sortable row item with a selection flag
 * that can be changed. fromEntries maps each AppEntry through fromEntry, which asks AppUtils for
 * the icon URI. compareTo delegates to compareWith, which places selected items before unselected
 * ones and then orders by name, with null names last.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AppInfoItem implements Comparable {

  public final String packageName;
  public final String name;
  public final String iconUri;

  public AppInfoItem(String packageName, String name, String iconUri) {
    this.packageName = packageName;
    this.name = name;
    this.iconUri = iconUri;
  }

  /**
   * Not set by the constructor, so it starts false and a new item sorts as unselected until
   * setSelected is called.
   */
  private boolean selected;

  private static AppInfoItem fromEntry(AppEntry entry, PackageManager packageManager) {
    // The icon URI comes from AppUtils; the app row loads the icon from it.
    return new AppInfoItem(entry.getPackageName(), entry.getName(),
        AppUtils.getAppIconUri(packageManager, entry.getPackageName()));
  }

  public static List<AppInfoItem> fromEntries(List<AppEntry> entries,
      PackageManager packageManager) {
    List<AppInfoItem> list = new ArrayList<>(entries.size());
    for (AppEntry entry : entries) {
      list.add(fromEntry(entry, packageManager));
    }
    return list;
  }

  public int compareWith(@NonNull AppInfoItem another) {
    // Selected items are first.
    int result = 0;
    if (this.selected == another.selected) {
      result = 0;
    } else if (!this.selected) {
      result = 1;
    } else {
      result = -1;
    }
    // A difference in selection decides the order on its own; names are compared only between
    // items with the same flag.
    if (result != 0) return result;

    // Sort by name.
    if (this.name != null && another.name != null) {
      result = this.name.compareTo(another.name);
    } else if (this.name == null) {
      // Null names sort after non-null ones: "Mail" against null gives -1 from the else branch,
      // null against "Mail" gives 1, and two nulls tie at 0.
      result = another.name == null ? 0 : 1;
    } else {
      result = -1;
    }

    return result;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isSelected() {
    return selected;
  }

  @Override public int compareTo(@NonNull Object another) {
    // The cast means that comparing with any other type throws ClassCastException.
    return compareWith((AppInfoItem) another);
  }
}
