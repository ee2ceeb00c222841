/*
 * Receives SortedList changes: an index inserted or removed, or a full change.
 */
package unnamed;

public interface SortedListCallback {

  void onInserted(int position);
  void onRemoved(int position);
  void onChanged();

}
