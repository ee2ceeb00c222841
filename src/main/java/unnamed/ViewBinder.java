/*
 * Creates a holder for a parent view and binds one model of type T into it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

interface ViewBinder<T> {

    BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater layoutInflater);

    void bindViewHolder(BaseViewHolder holder, @NonNull T item);
}
