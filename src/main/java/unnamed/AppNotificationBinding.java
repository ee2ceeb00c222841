/*
 * Connects the quiet notifications screen's views to fields of an AppNotificationActivity and
 * sends clicks to its methods. The constructor looks up each required view by id through the
 * Finder, casts it where a type is needed and assigns it to the target. The switch and its
 * container get debounced click listeners that call enableQuietNotificationsSwitchToggled and
 * switchContainerOnClick. unbind reverses this: it nulls the target's view fields, detaches both
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.mutenotification.AppNotificationActivity;

public class AppNotificationBinding<T extends AppNotificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on the switch.
   */
  private View enableSwitchView;

  private View switchContainerView;

  public AppNotificationBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.enable_service_switch, "field 'enableQuietNotificationsSwitch' and method 'enableQuietNotificationsSwitchToggled'");
    // The view found in the line above is cast to SwitchCompat, so the field and the click
    // listener share one lookup.
    target.enableQuietNotificationsSwitch = finder.castView(view, R.id.enable_service_switch, "field 'enableQuietNotificationsSwitch'", SwitchCompat.class);
    enableSwitchView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableQuietNotificationsSwitchToggled();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewOverlay = finder.findRequiredView(source, R.id.recyclerView_overlay, "field 'recyclerViewOverlay'");
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This view gets only a click handler and is not assigned to a field on the target.
    view = finder.findRequiredView(source, R.id.switch_container, "method 'switchContainerOnClick'");
    switchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchContainerOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enableQuietNotificationsSwitch = null;
    target.recyclerView = null;
    target.recyclerViewOverlay = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    enableSwitchView.setOnClickListener(null);
    enableSwitchView = null;

    switchContainerView.setOnClickListener(null);
    switchContainerView = null;

    this.target = null;
  }
}
