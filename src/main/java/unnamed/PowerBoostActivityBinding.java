/*
 * ButterKnife Unbinder for PowerBoostActivity. The constructor writes each required view from the
 * layout into the activity's fields and routes boost button taps to target.onClick, and unbind
 * nulls those fields again. The boost button is also held in a private field, because unbind must
 * detach its listener after the target's copy is gone. Construction has to happen once the layout
 * exists, since every lookup is required, and unbind may run only once.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.ui.view.RevealButton;

/**
 * Binds PowerBoostActivity's views by id and wires the boost button. Every lookup is required, so
 * a missing id throws during construction.
 */
public class PowerBoostActivityBinding<T extends PowerBoostActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that is already unbound.
   */
  protected T target;

  private View actionRevealButtonView;

  public PowerBoostActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    View view = finder.findRequiredView(source, R.id.power_boost_btn, "field 'actionRevealButton' and method 'onClick'");
    // castView throws if the found view is not a RevealButton.
    target.actionRevealButton = finder.castView(view, R.id.power_boost_btn, "field 'actionRevealButton'", RevealButton.class);
    // Kept so unbind can detach the click listener after the target's field is cleared.
    actionRevealButtonView = view;
    // Debouncing ignores rapid repeat clicks, so onClick does not run twice for a quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cleanupSizeTextView = finder.findRequiredViewAsType(source, R.id.top_section_clean_size, "field 'cleanupSizeTextView'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up without a type, so the bubble stays a plain View.
    target.revealEndTransitionBubble = finder.findRequiredView(source, R.id.reveal_end_transition_bb, "field 'revealEndTransitionBubble'");
    target.selectedAppCountTextView = finder.findRequiredViewAsType(source, R.id.selected_app_count, "field 'selectedAppCountTextView'", TextView.class);
  }

  /**
   * Clears every bound field so the target keeps no views. A second call throws.
   */
  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared through it once this.target is set to
    // null at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.actionRevealButton = null;
    target.cleanupSizeTextView = null;
    target.recyclerView = null;
    target.revealEndTransitionBubble = null;
    target.selectedAppCountTextView = null;

    // The listener holds a reference to the target, so removing it lets the activity be collected.
    actionRevealButtonView.setOnClickListener(null);
    actionRevealButtonView = null;

    this.target = null;
  }
}
