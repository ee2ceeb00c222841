/*
 * Base list adapter that keeps its own copy of the items and leaves view creation to subclasses.
 * The constructor and setItems copy the list they are given, and getItems returns a further copy,
 * so changes to those outside lists never reach the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemListAdapter<E> extends BaseAdapter {
  public LayoutInflater inflater;
  protected ArrayList<E> items;

  public ItemListAdapter(Context context, ArrayList<E> items) {
    // With a null context the inflater stays null.
    if (context != null) {
      inflater = LayoutInflater.from(context);
    }
    if (items != null) {
      this.items = new ArrayList<>(items);
    } else {
      this.items = new ArrayList<>();
    }
  }

  public ArrayList<E> getItems() {
    return items == null ? new ArrayList<>() : new ArrayList<>(items);
  }

  protected void onItemCountChanged(int itemCount) {
  }

  public void setItems(ArrayList<E> items) {
    // A null list is ignored: the old items stay and observers are not notified.
    if (items == null) {
      return;
    }
    this.items = new ArrayList<>(items);
    // The size hook runs before observers are notified, so a subclass can update its own state
    // before the list redraws.
    onItemCountChanged(this.items.size());
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public E getItem(int position) {
    // There is no bounds check, so a position outside 0 to getCount()-1 throws from ArrayList.
    return items.get(position);
  }
}
