/*
 * RecyclerView adapter that shows a header row followed by selectable app rows, dispatching each
 * position to the delegate registered for its item class. setItems rebuilds the list with the
 * header first, the wrapped selection listener redraws a toggled row, and getApps returns the app
 * entries without the header.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderAppListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Package-visible list of mixed HeaderItem and AppItem entries; every position is read
     * straight from it.
     */
    final ArrayList<Object> items = new ArrayList<>();
    private final AdapterDelegateManager delegates = new AdapterDelegateManager();

    /**
     * Position 0 holds a HeaderItem once setItems has run, and app rows start at position 1.
     */
    public HeaderAppListAdapter(HeaderDataSource headerDataSource, final AppItemSelectionListener listener) {
        delegates.addDelegate(new HeaderDelegate(headerDataSource));
        // Wraps the caller's listener so the toggled row is redrawn before the caller is notified.
        delegates.addDelegate(new AppListDelegate(new AppItemSelectionListener() {
            @Override
            public void onSelectionChanged(AppItem item) {
                // The row's position is looked up at toggle time rather than stored, so it matches
                // the current list even after setItems replaced it.
                notifyItemChanged(items.indexOf(item));
                listener.onSelectionChanged(item);
            }
        }));
    }


    public List<AppItem> getApps() {
        ArrayList<AppItem> res = new ArrayList<>(items.size());
        // The loop starts at 1 to skip the header. Before setItems it returns an empty list, and
        // it casts every later entry to AppItem.
        for (int i = 1; i < items.size(); i++) {
            res.add((AppItem) items.get(i));
        }

        return res;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    public void setItems(List<AppItem> items) {
        this.items.clear();

        // The header must be inserted first so that positions match getApps and the header
        // delegate.
        this.items.add(new HeaderItem());
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        delegates.bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the delegate manager by the item's class, so header and app
        // rows get different holders.
        return delegates.getItemViewType(items.get(position));
    }
}
