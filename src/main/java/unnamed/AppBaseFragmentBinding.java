/*
 * Base view binding shared by the app manager fragments: the constructor stores the target and
 * fills its app-count and sort-type text views, and unbind nulls both and then the stored target.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.AppBaseFragment;

public class AppBaseFragmentBinding<T extends AppBaseFragment> implements Unbinder {

    protected T target;

    public AppBaseFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mAppCount = finder.findRequiredViewAsType(source, R.id.app_manager_bar_app_count, "field 'mAppCount'", TextView.class);
        target.mSortTypeText = finder.findRequiredViewAsType(source, R.id.app_manager_bar_app_sort_type_text, "field 'mSortTypeText'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        // The target is already null after a first unbind, so a second call throws here and each
        // binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAppCount = null;
        target.mSortTypeText = null;

        // Cleared last; subclasses read this.target into a local before calling super.unbind(),
        // since this line nulls it.
        this.target = null;
    }
}
