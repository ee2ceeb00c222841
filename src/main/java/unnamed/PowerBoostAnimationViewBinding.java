/*
 * Wires PowerBoostAnimationView to its layout. The constructor fills the six label and animation
 * fields from source and routes stop button taps to stopButtonOnClickListener, and unbind reverses
 * both. The stop button never reaches the target's fields, so this binding's private reference is
 * the only way unbind can remove its listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostAnimationView;
import com.dravetra.speedbooster.clean.ui.view.PowerBoostAppAnimation;

/**
 * Binds PowerBoostAnimationView's labels and animation view and wires the stop button. Any missing
 * id throws during construction.
 */
public class PowerBoostAnimationViewBinding<T extends PowerBoostAnimationView> implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  protected T target;

  private View stopButtonView;

  public PowerBoostAnimationViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.appCompleteCountTextView = finder.findRequiredViewAsType(source, R.id.txt_boosted_app_count, "field 'appCompleteCountTextView'", TextView.class);
    target.boostedLabel = finder.findRequiredViewAsType(source, R.id.txt_boosted_label, "field 'boostedLabel'", TextView.class);
    target.boostedSizeValueTextView = finder.findRequiredViewAsType(source, R.id.txt_boosted_size_value, "field 'boostedSizeValueTextView'", TextView.class);
    target.currentlyBoostedAppTextView = finder.findRequiredViewAsType(source, R.id.txt_current_app, "field 'currentlyBoostedAppTextView'", TextView.class);
    target.mbLabel = finder.findRequiredViewAsType(source, R.id.txt_mb_label, "field 'mbLabel'", TextView.class);
    target.powerBoostAppAnimation = finder.findRequiredViewAsType(source, R.id.power_boost_app_circle_animation, "field 'powerBoostAppAnimation'", PowerBoostAppAnimation.class);
    // The description names only the method, since no field receives the stop button.
    View view = finder.findRequiredView(source, R.id.btn_stop, "method 'stopButtonOnClickListener'");
    // Kept because the stop button has no field on the target, and unbind still needs it to detach
    // the listener.
    stopButtonView = view;
    // Debouncing ignores rapid repeat taps on stop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so the target learns only that stop was pressed.
        target.stopButtonOnClickListener();
      }
    });
  }

  /**
   * Clears all view fields and the click listener. Calling it twice throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appCompleteCountTextView = null;
    target.boostedLabel = null;
    target.boostedSizeValueTextView = null;
    target.currentlyBoostedAppTextView = null;
    target.mbLabel = null;
    target.powerBoostAppAnimation = null;

    // Detaching the listener drops its hold on the target before the reference is cleared.
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;

    this.target = null;
  }
}
