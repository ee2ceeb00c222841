/*
 * Callback that SortedItemAdapter attaches to its sorted list, turning each list change into the
 * adapter's notify call: a whole-list change redraws everything, while single inserts and removals
 * are passed on with their position.
 */
package unnamed;

class SortedItemListener implements SortedListCallback {

    final SortedItemAdapter adapter;

    SortedItemListener(SortedItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void onRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }
}
