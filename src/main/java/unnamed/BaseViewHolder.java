package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * General ViewHolder that remembers the ViewBinder which created it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by AdapterDelegateManager.createViewHolder and read at bind time. It stays null on
     * holders built any other way.
     */
    ViewBinder binder;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
