/*
 * Adds InstalledFragment's recycler view and loading view to the base app manager binding and
 * clears them after the base unbind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.InstalledFragment;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

public class InstalledFragmentBinding<T extends InstalledFragment> extends AppBaseFragmentBinding<T> {

    public InstalledFragmentBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), which nulls this.target; the base call also throws on a
        // second unbind before the lines below run.
        InstalledFragment target = this.target;

        super.unbind();

        target.recyclerView = null;
        target.loadingView = null;
    }
}
