/*
 * Keeps a private copy of its items in comparator order. It reports each insertion, removal or
 * full re-sort to an optional SortedListCallback, so a listener can mirror the positions.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class implements a simple container of sortable Java-items.
 * <p>
 * This class is not thread-safe.
 * </p>
 * 
 * @param <Item> The type of the items stored in this list
 */
public final class SortedList<Item> {

  private final ArrayList<Item> items;
  private Comparator<Item> comparator;
  private SortedListCallback callback;

  public SortedList(List<Item> items, Comparator<Item> comparator) {
    if (items == null || comparator == null) {
      throw new IllegalArgumentException("null arguments not supported");
    }
    this.comparator = comparator;
    this.items = new ArrayList<Item>(items);
    Collections.sort(this.items, comparator);
  }

  /**
   * Scans linearly for the first item not less than the new one, so a new item goes before
   * existing equal items; for example, adding 5 to [3, 5, 7] lands at index 1. Returns that index,
   * the same one passed to onInserted.
   */
  public int add(Item item) {
    int i = 0;
    while (i < items.size()) {
      if (comparator.compare(item, items.get(i)) <= 0) {
        break;
      }
      i++;
    }
    items.add(i, item);
    if (callback != null) {
      callback.onInserted(i);
    }
    return i;
  }

  public Item get(int position) {
    return items.get(position);
  }

  public List<Item> toList() {
    return new ArrayList<Item>(items);
  }

  /**
   * Replaces the contents and re-sorts them, and listeners get a single onChanged rather than
   * per-item notices.
   */
  public void replaceAll(Collection<? extends Item> collection) {
    items.clear();
    items.addAll(collection);
    Collections.sort(items, comparator);
    if (callback != null) {
      callback.onChanged();
    }
  }

  public void setComparator(Comparator<Item> newComparator) {
    comparator = newComparator;
    Collections.sort(items, newComparator);
    if (callback != null) {
      callback.onChanged();
    }
  }

  public void setCallback(@Nullable SortedListCallback callback) {
    this.callback = callback;
  }

  public int size() {
    return items.size();
  }

  /**
   * Removing an item leaves the rest in order, so no re-sort is needed. An out-of-range position
   * throws from ArrayList before the callback fires.
   */
  public int removeAt(int position) {
    items.remove(position);
    if (callback != null) {
      callback.onRemoved(position);
    }
    return position;
  }
}
