/*
 * Binds the main screen's views into MainActivity fields and attaches click listeners, in the
 * shape ButterKnife generates. The constructor looks up each required view by id through the
 * Finder and casts it to its field type. For each clickable view it keeps the view in a private
 * field and sets a debounced listener that calls the matching activity method. unbind undoes all
 * of this: it clears the activity fields, detaches every listener, then drops the views and the
 * target, so a second call throws.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.MainActivity;
import com.dravetra.speedbooster.clean.ui.view.ArcProgress;
import com.dravetra.speedbooster.clean.ui.view.DrawerItem;

public class MainActivityBinding<T extends MainActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View eggView;

  private View diskSpaceView;

  private View quietNotificationsView;

  private View familyAppsView;

  private View aboutView;

  private View powerBoostView;

  private View discoverView;

  private View settingsView;

  private View memorySpeedView;

  public MainActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source; the quoted text names the
    // field or method in that error.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The egg view is looked up once, untyped, so the same instance can be cast into eggGift and
    // also receive the gift listener.
    view = finder.findRequiredView(source, R.id.egg, "field 'eggGift' and method 'openGift'");
    target.eggGift = finder.castView(view, R.id.egg, "field 'eggGift'", ImageView.class);
    eggView = view;
    // Each listener holds this binding and the activity; unbind removes it from the view so the
    // view stops referencing them.
    view.setOnClickListener(new GiftClickListener(this, target));
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.drawerTitle = finder.findRequiredViewAsType(source, R.id.drawer_title, "field 'drawerTitle'", TextView.class);
    target.batteryTempState = finder.findRequiredViewAsType(source, R.id.battery_temp_state, "field 'batteryTempState'", TextView.class);
    view = finder.findRequiredView(source, R.id.quiet_notifications, "field 'quietNotificationsGroup' and method 'navigateQuietNotification'");
    target.quietNotificationsGroup = finder.castView(view, R.id.quiet_notifications, "field 'quietNotificationsGroup'", DrawerItem.class);
    quietNotificationsView = view;
    view.setOnClickListener(new QuietNotificationClickListener(this, target));
    target.batteryTemperatureProgressBar = finder.findRequiredViewAsType(source, R.id.arc_progress_battery_temperature, "field 'batteryTemperatureProgressBar'", ArcProgress.class);
    view = finder.findRequiredView(source, R.id.arc_progress_disk_space, "field 'diskUsageProgressBar' and method 'cleanJunks'");
    target.diskUsageProgressBar = finder.castView(view, R.id.arc_progress_disk_space, "field 'diskUsageProgressBar'", ArcProgress.class);
    diskSpaceView = view;
    view.setOnClickListener(new CleanJunksClickListener(this, target));
    view = finder.findRequiredView(source, R.id.arc_progress_memory_speed, "field 'memoryUsageProgressBar' and method 'boostMemory'");
    target.memoryUsageProgressBar = finder.castView(view, R.id.arc_progress_memory_speed, "field 'memoryUsageProgressBar'", ArcProgress.class);
    memorySpeedView = view;
    view.setOnClickListener(new BoostMemoryClickListener(this, target));
    // giftContainer is bound as a plain View and gets no listener.
    target.giftContainer = finder.findRequiredView(source, R.id.gift_container, "field 'giftContainer'");
    // The next five views are click targets only: no activity field receives them, and the binding
    // keeps them just to detach their listeners later.
    view = finder.findRequiredView(source, R.id.power_boost, "method 'navigatePowerBoost'");
    powerBoostView = view;
    view.setOnClickListener(new PowerBoostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.settings, "method 'navigateSettings'");
    settingsView = view;
    view.setOnClickListener(new SettingsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.discover, "method 'navigateDiscover'");
    discoverView = view;
    view.setOnClickListener(new DiscoverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.family_apps, "method 'navigateOurApps'");
    familyAppsView = view;
    view.setOnClickListener(new OurAppsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about, "method 'navigateAbout'");
    aboutView = view;
    view.setOnClickListener(new AboutClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are cleared first, so the activity holds no bound views afterwards.
    target.drawerLayout = null;
    target.eggGift = null;
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.drawerTitle = null;
    target.batteryTempState = null;
    target.quietNotificationsGroup = null;
    target.batteryTemperatureProgressBar = null;
    target.diskUsageProgressBar = null;
    target.memoryUsageProgressBar = null;
    target.giftContainer = null;

    // Each listener must be removed before its field is nulled, because that field is the
    // binding's only reference to the view.
    eggView.setOnClickListener(null);
    eggView = null;
    quietNotificationsView.setOnClickListener(null);
    quietNotificationsView = null;
    diskSpaceView.setOnClickListener(null);
    diskSpaceView = null;
    memorySpeedView.setOnClickListener(null);
    memorySpeedView = null;
    powerBoostView.setOnClickListener(null);
    powerBoostView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    discoverView.setOnClickListener(null);
    discoverView = null;
    familyAppsView.setOnClickListener(null);
    familyAppsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    // Clearing target last marks the binding as unbound for the check at the top.
    this.target = null;
  }
}
