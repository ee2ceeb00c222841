/*
 * Wires the twelve buttons of the TopControlButtons view: a top and a control button for each of
 * memory, junk, history, call, apps and game. The constructor finds each button by id, keeps it in
 * its own field and attaches a listener built from this binding and the target. unbind detaches
 * and nulls all twelve. Nothing is written into the target's fields, so these private references
 * are all unbind has to work with.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.TopControlButtons;

/**
 * Binds the six top buttons and six control buttons to the target's onClick, and undoes it in
 * unbind. The views are kept only so unbind can detach them.
 */
public class TopControlButtonsBinding<T extends TopControlButtons> implements Unbinder {
  /**
   * Serves only as the unbound marker; the listeners receive the target directly from the
   * constructor.
   */
  protected T target;

  /**
   * There is one field per button, and the top and control button of each feature sit next to each
   * other in the same order the constructor binds them.
   */
  private View topMemoryView;

  private View controlMemoryView;

  private View topJunkView;

  private View controlJunkView;

  private View topHistoryView;

  private View controlHistoryView;

  private View topCallView;

  private View controlCallView;

  private View topAppsView;

  private View controlAppsView;

  private View topGameView;

  private View controlGameView;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must contain all twelve
   * ids. The text argument is the description used in that error.
   */
  public TopControlButtonsBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for every lookup, so each view is copied into its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.top_memory, "method 'onClick'");
    topMemoryView = view;
    // Every listener forwards to the same target.onClick, which gets the clicked view so it can
    // tell the buttons apart.
    view.setOnClickListener(new TopMemoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_control_buttons_memory, "method 'onClick'");
    controlMemoryView = view;
    view.setOnClickListener(new ControlMemoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_junk, "method 'onClick'");
    topJunkView = view;
    view.setOnClickListener(new TopJunkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_control_buttons_junk, "method 'onClick'");
    controlJunkView = view;
    view.setOnClickListener(new ControlJunkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_history, "method 'onClick'");
    topHistoryView = view;
    view.setOnClickListener(new TopHistoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_control_buttons_history, "method 'onClick'");
    controlHistoryView = view;
    view.setOnClickListener(new ControlHistoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_call, "method 'onClick'");
    topCallView = view;
    view.setOnClickListener(new TopCallClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_control_buttons_call, "method 'onClick'");
    controlCallView = view;
    view.setOnClickListener(new ControlCallClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_apps, "method 'onClick'");
    topAppsView = view;
    view.setOnClickListener(new TopAppsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_control_buttons_apps, "method 'onClick'");
    controlAppsView = view;
    view.setOnClickListener(new ControlAppsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.top_game, "method 'onClick'");
    topGameView = view;
    view.setOnClickListener(new TopGameClickListener(this, target));
    // This is the last lookup. Only once it succeeds are all twelve fields set, which unbind
    // relies on because it dereferences each one without a null check.
    view = finder.findRequiredView(source, R.id.top_control_buttons_game, "method 'onClick'");
    controlGameView = view;
    view.setOnClickListener(new ControlGameClickListener(this, target));
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listeners drops their references to the target and this binding, so the views
    // stop holding them.
    topMemoryView.setOnClickListener(null);
    // Each view is detached before its field is nulled; reversing the two steps would call
    // setOnClickListener on null.
    topMemoryView = null;
    controlMemoryView.setOnClickListener(null);
    controlMemoryView = null;
    topJunkView.setOnClickListener(null);
    topJunkView = null;
    controlJunkView.setOnClickListener(null);
    controlJunkView = null;
    topHistoryView.setOnClickListener(null);
    topHistoryView = null;
    controlHistoryView.setOnClickListener(null);
    controlHistoryView = null;
    topCallView.setOnClickListener(null);
    topCallView = null;
    controlCallView.setOnClickListener(null);
    controlCallView = null;
    topAppsView.setOnClickListener(null);
    topAppsView = null;
    controlAppsView.setOnClickListener(null);
    controlAppsView = null;
    topGameView.setOnClickListener(null);
    topGameView = null;
    controlGameView.setOnClickListener(null);
    controlGameView = null;

    // This is the marker checked at the top of unbind.
    target = null;
  }
}
