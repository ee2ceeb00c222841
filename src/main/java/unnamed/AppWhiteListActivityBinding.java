/*
 * Generated-style view binder for the whitelist screens. The constructor copies three required
 * views into the activity's fields. unbind nulls them again, once, when the activity is torn down.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.AppWhiteListActivity;

/**
 * Binds the whitelist views shared by both ignore screens into the activity's fields. Subclasses
 * add toolbar views.
 */
public class AppWhiteListActivityBinding<T extends AppWhiteListActivity> implements Unbinder {
    /**
     * Set until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    public AppWhiteListActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, so the layout must contain all three
        // views.
        target.headerIcon = finder.findRequiredViewAsType(source, R.id.header_icon, "field 'headerIcon'", ImageView.class);
        // The description string is only used in the exception message when the id is missing.
        target.mIgnoreText = finder.findRequiredViewAsType(source, R.id.memory_ignore_header_text, "field 'mIgnoreText'", TextView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.memory_ignore_recy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws, so call it once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields lets the views be collected even while the activity object itself is
        // still referenced.
        target.headerIcon = null;
        target.mIgnoreText = null;
        target.recyclerView = null;

        this.target = null;
    }
}
