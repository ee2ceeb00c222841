/*
 * Base RecyclerView adapter for lists of items of type O; subclasses supply the layout id, create
 * and fill view holders and react to clicks. onCreateViewHolder inflates getLayoutId() and hands
 * the view to createViewHolder; onBindViewHolder calls bindItem, then sets click and long-click
 * listeners that pass the holder, view and item on. The list given to the constructor is stored as
 * is, so caller and adapter share it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class AppListAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = AppListAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;

    private List<O> items = null;

    public AppListAdapter(Context context, List<O> items) {
        this.context = context;
        // A null list becomes an empty one, so items is not null after construction.
        this.items = (items == null) ? new ArrayList<O>(0) : items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract int getLayoutId();

    public AppListAdapter<O, VH> addItem(O item) {
        if (item != null) {
            items.add(item);
            this.notifyDataSetChanged();
        }
        return this;
    }

    public AppListAdapter<O, VH> addAll(List<O> items) {
        // Nothing changes if every new item is already held: with [a, b, c] held, addAll([a, b])
        // keeps all three, and an empty list never clears. The same check stops a call with the
        // adapter's own list from clearing it before copying.
        if (items != null && !this.items.containsAll(items)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
        return this;
    }

    public abstract void bindItem(VH holder, O item, int position);

    public abstract void onItemClick(VH holder, View view, O item);

    public abstract VH createViewHolder(View view);

    public abstract void onItemLongClick(VH holder, View view, O item);

    public Context getContext() {
        return context;
    }

    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final View view = holder.itemView;
        final O item = items.get(position);
        bindItem(holder, item, position);
        // The listeners capture the item bound at this position, so each rebind replaces them with
        // ones for the new item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder, v, item);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(holder, v, item);
                // Returning true consumes the long press, so the plain click does not fire as
                // well.
                return true;
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        return createViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }
}
