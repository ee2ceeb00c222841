/*
 * Binds the call detail screen's views into the activity: action button, select-all checkbox,
 * empty-state container, reveal bubble view, sticky-header call list, call total text and the
 * toolbar and its title. Each lookup throws if its id is missing or, for the typed ones, the view
 * has the wrong class, naming the field in the message. unbind nulls all eight fields and then the
 * target, and a second call throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.callsms.CallDetailActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CallDetailActivityBinding<T extends CallDetailActivity> implements Unbinder {
    protected T target;

    public CallDetailActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.actionButton = finder.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", Button.class);
        target.allCallsCheckbox = finder.findRequiredViewAsType(source, R.id.all_calls_checkbox, "field 'allCallsCheckbox'", CheckBox.class);
        target.emptyCallLogContainer = finder.findRequiredViewAsType(source, R.id.call_log_empty_container, "field 'emptyCallLogContainer'", FrameLayout.class);
        // Bound as a plain View, so any view class in the layout is accepted here.
        target.revealEndTransitionBubble = finder.findRequiredView(source, R.id.reveal_end_transition_bb, "field 'revealEndTransitionBubble'");
        // The layout must use StickyListHeadersListView itself, or a subclass, for this typed
        // lookup to pass; a plain ListView would fail.
        target.stickyListHeadersListView = finder.findRequiredViewAsType(source, R.id.all_calls_list, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
        target.totalCallsTextView = finder.findRequiredViewAsType(source, R.id.total_calls_textview, "field 'totalCallsTextView'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionButton = null;
        target.allCallsCheckbox = null;
        target.emptyCallLogContainer = null;
        target.revealEndTransitionBubble = null;
        target.stickyListHeadersListView = null;
        target.totalCallsTextView = null;
        target.mToolbar = null;
        target.mToolbarTitle = null;

        this.target = null;
    }
}
