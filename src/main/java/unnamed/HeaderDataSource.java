/*
 * HeaderDelegate calls this each time it creates a holder for the header row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the header view shown above an app list.
 */
public interface HeaderDataSource {
    View createHeaderView(ViewGroup parent, LayoutInflater inflater);
}
