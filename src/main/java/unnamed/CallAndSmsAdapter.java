/*
 * RecyclerView adapter for the call and SMS category list, mixing header rows and checkable
 * call-type rows. View creation, binding and view-type lookup go to an AdapterDelegateManager
 * holding one delegate for CallTypeItem and one for HeaderItem, which it picks by the item at each
 * position; the click listener given to the constructor goes to the item delegate.
 * getSelectedItems scans the same list for checked call types.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CallAndSmsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; item count, view types and binding all read this list
     * directly.
     */
    private List<CallSmsItem> items;
    private AdapterDelegateManager delegateManager = new AdapterDelegateManager();

    public CallAndSmsAdapter(List<CallSmsItem> items, CallAndSmsClickListener listener) {
        this.items = items;
        delegateManager.addDelegate(new CallAndSmsItemDelegate(listener));
        delegateManager.addDelegate(new CallAndSmsHeaderDelegate());
    }

    /**
     * Walks items in list order, skipping headers and unchecked rows; for example a header
     * followed by two checked rows gives two call types in that order. An empty list gives an
     * empty result.
     */
    public ArrayList<CallType> getSelectedItems() {
        ArrayList<CallType> selectedItems = new ArrayList<>();
        for (CallSmsItem item : items) {
            if (item instanceof CallTypeItem
                    && ((CallTypeItem) item).isChecked()) {
                selectedItems.add(((CallTypeItem) item).getCallType());
            }
        }
        return selectedItems;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        delegateManager.bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, and both delegates return a
        // BaseViewHolder, so the cast holds.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
