/*
 * Binds the completed screen's toolbar, toolbar title and its title and amount text views into the
 * activity, and nulls them in unbind.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.callsms.CallAndSmsCompletedActivity;

public class CallAndSmsCompletedActivityBinding<T extends CallAndSmsCompletedActivity> implements Unbinder {
    protected T target;

    public CallAndSmsCompletedActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each view must exist and have the stated type, or construction throws with a message
        // naming the field.
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.memory_com_title, "field 'titleTextView'", TextView.class);
        target.amountTextView = finder.findRequiredViewAsType(source, R.id.memory_com_amount, "field 'amountTextView'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind throw instead of passing quietly; it works because
        // target is nulled last, after the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.titleTextView = null;
        target.amountTextView = null;

        this.target = null;
    }
}
