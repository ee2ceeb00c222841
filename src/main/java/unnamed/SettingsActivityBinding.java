/*
 * Binds SettingsActivity's toolbar and toolbar title from the layout, throwing if either is
 * missing, and nulls both on unbind.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.settings.SettingsActivity;

@SuppressWarnings("UnusedAssignment")
public class SettingsActivityBinding<T extends SettingsActivity> implements Unbinder {
    /**
     * Null once unbind has run.
     */
    protected T target;

    public SettingsActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Both lookups must succeed, or construction throws before the second field is set.
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.mToolbarTitle = null;

        this.target = null;
    }
}
