/*
 * Feeds the suggestion RecyclerView from a list of mixed item objects. The constructor registers
 * six delegates. For each position, RecyclerView calls getItemViewType, then onCreateViewHolder
 * and onBindViewHolder, and each passes the view type or item to the delegate manager to find the
 * matching delegate. The item list is the only state shared by these calls, so any change to it
 * must be followed by a notify call.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a mixed list. The AdapterDelegateManager picks a delegate per item for both
 * the view type and the view holder.
 */
public class FeatureSuggestionAdapter extends RecyclerView.Adapter {

    private final @NonNull AdapterDelegateManager delegateManager = new AdapterDelegateManager();
    private List<Object> items;

    public FeatureSuggestionAdapter(@NonNull Activity activity, @NonNull List<Object> items, @NonNull FeatureSuggestionListener listener, @NonNull PromotionClickListener promotionClickListener) {
        // Copies the caller's list so that later changes to it do not reach the adapter, and
        // clear() empties only this copy.
        this.items = new ArrayList<>(items);

        delegateManager.addDelegate(new MoreAppsDelegate(activity));
        delegateManager.addDelegate(new FeatureSuggestionDelegate(listener));
        delegateManager.addDelegate(new AppPromotionDelegate(promotionClickListener));
        delegateManager.addDelegate(new NativeAdDelegate(activity));
        delegateManager.addDelegate(new RateAppDelegate(activity));
        delegateManager.addDelegate(new NativeAdCardDelegate(activity));

    }

    public BaseViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return delegateManager.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setItems(List<Object> items) {
        // Unlike the constructor, this keeps the caller's list by reference, so later outside
        // edits to that list change what the adapter shows.
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        // The same position must give the same item here as in getItemViewType, or the holder's
        // delegate and the item will not match.
        delegateManager.bindViewHolder(viewHolder, items.get(position));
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
        // The cast holds because every holder here comes from createItemViewHolder, which returns
        // a BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
