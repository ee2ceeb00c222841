/*
 * Binds the section title text view into a call detail header holder and clears it on unbind; a
 * second unbind throws because the target is nulled after the first.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.callsms.CallDetailAdapter;

public class CallDetailHeaderHolderBinding<T extends CallDetailAdapter.HeaderHolder> implements Unbinder {
    protected T target;

    public CallDetailHeaderHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The title view must exist and be a TextView, or construction fails with a message naming
        // field 'title'.
        target.title = finder.findRequiredViewAsType(source, R.id.call_section_title, "field 'title'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
