/*
 * Binds the views of the battery saver suggestion screen onto fields of the target activity and
 * wires its start button, following the ButterKnife Unbinder pattern. The constructor looks up
 * each required view through the Finder in the given source, which fails if a view is missing or
 * has the wrong type. unbind then clears the same fields and the click listener. unbind may run
 * once only: a second call throws because target has been set to null.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.BatterySaverSuggestionActivity;

public class BatterySaverSuggestionBinding<T extends BatterySaverSuggestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the same view the constructor
   * wired.
   */
  private View startSavingView;

  public BatterySaverSuggestionBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    target.batterySaverSubtitle = finder.findRequiredViewAsType(source, R.id.battery_saver_subtitle, "field 'batterySaverSubtitle'", TextView.class);
    target.batterySaverTitle1 = finder.findRequiredViewAsType(source, R.id.battery_saver_title, "field 'batterySaverTitle1'", TextView.class);
    target.forceStopSubtitle = finder.findRequiredViewAsType(source, R.id.battery_saver_force_stop_subtitle, "field 'forceStopSubtitle'", TextView.class);
    target.oneTapSubtitle = finder.findRequiredViewAsType(source, R.id.battery_saver_one_tap_subtitle, "field 'oneTapSubtitle'", TextView.class);
    // Fetched as a plain View first because it is used twice: it is cast into the startSaving
    // field, and it receives the click handler.
    view = finder.findRequiredView(source, R.id.battery_saver_start_saving_button, "field 'startSaving' and method 'startSaving'");
    target.startSaving = finder.castView(view, R.id.battery_saver_start_saving_button, "field 'startSaving'", Button.class);
    startSavingView = view;
    // The debouncing listener filters rapid repeat taps before it calls target.startSaving().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSaving();
      }
    });
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag, since it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.batterySaverSubtitle = null;
    target.batterySaverTitle1 = null;
    target.forceStopSubtitle = null;
    target.oneTapSubtitle = null;
    target.startSaving = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;

    startSavingView.setOnClickListener(null);
    startSavingView = null;

    this.target = null;
  }
}
