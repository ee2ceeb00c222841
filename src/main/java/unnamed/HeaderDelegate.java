/*
 * Plugs the header row into the delegate-based adapters: the manager picks this delegate by the
 * item classes it reports, and holder creation is left to the data source.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Shows the HeaderItem row of an app list with the view its data source makes. The header has no
 * item data, so binding changes nothing.
 */
public class HeaderDelegate implements AdapterDelegate<HeaderItem> {
    private final HeaderDataSource dataSource;

    public HeaderDelegate(HeaderDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new BaseViewHolder(dataSource.createHeaderView(parent, inflater));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull HeaderItem item) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends HeaderItem>[] getModelClasses() {
        // Reporting HeaderItem here is what routes HeaderItem entries, such as position 0 of
        // HeaderAppListAdapter, to this delegate.
        return new Class[]{HeaderItem.class};
    }
}
