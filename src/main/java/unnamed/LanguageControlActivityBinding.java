/*
 * Butter Knife binder for the language settings activity: the constructor fills the recycler view
 * and toolbar fields from views under source, and unbind nulls them and drops the target so the
 * binder holds no references.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.settings.LanguageControlActivity;

@SuppressWarnings("UnusedAssignment")
public class LanguageControlActivityBinding<T extends LanguageControlActivity> implements Unbinder {
    protected T target;

    public LanguageControlActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws when its id is missing, naming the field in the error, so the layout
        // must contain all three views.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.language_control_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.mToolbar = null;
        target.mToolbarTitle = null;

        this.target = null;
    }
}
