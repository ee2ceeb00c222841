/*
 * Extends the shared whitelist binder for the memory ignore activity, adding the toolbar and its
 * title after the parent's bindings and clearing them after the parent's unbind.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.MemoryIgnoreActivity;

/**
 * Adds the toolbar and its title on top of the shared whitelist bindings.
 */
public class MemoryIgnoreActivityBinding<T extends MemoryIgnoreActivity> extends AppWhiteListActivityBinding<T> {
    public MemoryIgnoreActivityBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // Runs after super, so the parent's views are looked up first.
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override public void unbind() {
        // Read before super.unbind, which clears this.target. Reading it afterwards would give
        // null.
        T target = this.target;
        // A second unbind would leave target null here and fail when clearing the fields below.
        super.unbind();
        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
