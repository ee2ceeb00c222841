/*
 * View binder for the call and SMS screen. It fills six required fields in the constructor and
 * nulls them in unbind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.callsms.CallSmsActivity;

/**
 * Binds the call & SMS screen: ad badge, toolbar, category list, action button and reveal bubble.
 * The action button's listener is set by the activity itself.
 */
public class CallSmsActivityBinding<T extends CallSmsActivity> implements Unbinder {
    /**
     * Non-null until unbind; the null check there relies on this.
     */
    protected T target;

    public CallSmsActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Bound as a plain View with no cast, since only View methods are needed for it.
        target.adBadge = finder.findRequiredView(source, R.id.ad_badge, "field 'adBadge'");
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.call_sms_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.actionButton = finder.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", Button.class);
        target.revealEndTransitionBubble = finder.findRequiredView(source, R.id.reveal_end_transition_bb, "field 'revealEndTransitionBubble'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, so it must be called once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the activity drop its views even if it lives on.
        target.adBadge = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.recyclerView = null;
        target.actionButton = null;
        target.revealEndTransitionBubble = null;

        this.target = null;
    }
}
