/*
 * Turns models into RecyclerView view types, and view types back into binders and holders.
 * Delegates are keyed by exact model class in an ArrayMap, and the map's indices give the low view
 * types. Models without a class entry fall through to the matching binders, which are numbered
 * after them. Register every delegate before asking for view types, since the indices follow the
 * map's current contents. createViewHolder stores its binder in the holder so bindViewHolder can
 * dispatch to it later.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Maps model classes and matching binders to view types and view holders.
 */
public final class AdapterDelegateManager {

    /**
     * Added to every view type returned and subtracted again in createViewHolder; the constructor
     * rejects negative values.
     */
    private final int offset;

    private final ArrayMap<Class, AdapterDelegate> delegatesByClass;

    private final ArrayList<MatchingViewBinder> matchingBinders;

    /**
     * Number of model classes registered, which is where the matching binder types start after the
     * offset.
     */
    private int typeCount;

    public AdapterDelegateManager() {
        this(0);
    }

    public AdapterDelegateManager(int offset) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must be greater than -1.");
        }
        this.offset = offset;
        delegatesByClass = new ArrayMap<>(4);
        matchingBinders = new ArrayList<>(4);
    }

    private int findMatchingIndex(Object model) {
        for (int i = 0, size = matchingBinders.size(); i < size; i++) {
            if (matchingBinders.get(i).matches(model)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: with offset 2 and three classes registered, a model whose class sits at map index 1
     * gives 3, and one caught by the first matching binder gives 0 + 2 + 3 = 5. Lookup uses the
     * exact class, so an unregistered subclass falls through to the matchers.
     */
    public int getItemViewType(Object model) {
        final int classIdx =
                delegatesByClass.indexOfKey(Preconditions.checkNotNull(model).getClass());
        if (classIdx >= 0) {
            return classIdx + offset;
        }

        final int matchingIdx = findMatchingIndex(model);
        if (matchingIdx < 0) {
            throw new IllegalStateException("No registered ViewBinder for " + model);
        }
        return matchingIdx + (offset + typeCount);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType,
                                           @Nullable LayoutInflater inflater) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        ViewBinder binder;
        // Reverses getItemViewType: below typeCount the value indexes the class map, and from
        // typeCount up it indexes the matching binders.
        final int correctedType = viewType - offset;
        if (correctedType >= typeCount) {
            final int index = correctedType - typeCount;
            if (matchingBinders.size() > index) {
                binder = matchingBinders.get(index);
            } else {
                binder = null;
            }
        } else {
            binder = delegatesByClass.valueAt(correctedType);
        }

        if (binder == null) {
            throw new IllegalArgumentException("No registered ViewBinder for viewType " + viewType);
        }

        BaseViewHolder holder = binder.createViewHolder(parent, inflater);
        holder.binder = binder;
        return holder;
    }

    public AdapterDelegateManager addDelegate(AdapterDelegate adapterDelegate) {
        // A class that is already mapped throws, so one delegate may cover several classes but
        // each class has only one delegate.
        for (final Class model : adapterDelegate.getModelClasses()) {
            if (delegatesByClass.put(model, adapterDelegate) != null) {
                throw new IllegalStateException(
                        "Multiple TypeViewBinder registered for binding with " + model.getName());
            }
            typeCount++;
        }
        return this;
    }

    public void bindViewHolder(BaseViewHolder holder, @NonNull Object item) {
        holder.binder.bindViewHolder(holder, item);
    }
}
