/*
 * Wires an ApkFragment's views after the base binding has filled the shared app-count and
 * sort-type fields, and clears them again on unbind. The constructor calls super first, then looks
 * up five more views; each lookup fails with a message naming the field if its id is missing or,
 * for the typed ones, the view has the wrong class.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.ApkFragment;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

public class ApkFragmentBinding<T extends ApkFragment> extends AppBaseFragmentBinding<T> {

    public ApkFragmentBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.noItemsScreen = finder.findRequiredView(source, R.id.no_items_found_screen, "field 'noItemsScreen'");
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.selectAllCheckBox = finder.findRequiredViewAsType(source, R.id.app_manager_bar_select_all, "field 'selectAllCheckBox'", CheckBox.class);
        target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.totalSizeView = finder.findRequiredViewAsType(source, R.id.app_manager_bar_total_size_value, "field 'totalSizeView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first because super.unbind() sets this.target to null; a second unbind
        // throws in the base check before any field here is touched.
        ApkFragment target = this.target;

        super.unbind();

        target.noItemsScreen = null;
        target.recyclerView = null;
        target.selectAllCheckBox = null;
        target.loadingView = null;
        target.totalSizeView = null;
    }
}
