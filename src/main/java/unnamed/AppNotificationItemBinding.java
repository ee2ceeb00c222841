/*
 * Binds a muted-apps list row. The icon, name, muted indicator and divider views are looked up in
 * source and stored on the view holder. The container view gets a debounced click listener that
 * forwards to the holder's onItemClick. The container is kept in a field so that unbind can detach
 * that listener; unbind runs once, after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.mutenotification.adapter.AppNotificationAdapter$AppNotificationItemViewHolder;

public class AppNotificationItemBinding<T extends AppNotificationAdapter$AppNotificationItemViewHolder> implements Unbinder {
  protected T target;

  private View containerView;

  public AppNotificationItemBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.appIconImageView = finder.findRequiredViewAsType(source, R.id.app_icon, "field 'appIconImageView'", ImageView.class);
    target.appNameTextView = finder.findRequiredViewAsType(source, R.id.app_name, "field 'appNameTextView'", TextView.class);
    target.mutedNotifIndicatorImageView = finder.findRequiredViewAsType(source, R.id.muted_indicator, "field 'mutedNotifIndicatorImageView'", ImageView.class);
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The description names the onItemClick method, so a missing container id is reported against
    // that click binding.
    view = finder.findRequiredView(source, R.id.container, "method 'onItemClick'");
    containerView = view;
    view.setOnClickListener(new ContainerClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIconImageView = null;
    target.appNameTextView = null;
    target.mutedNotifIndicatorImageView = null;
    target.divider = null;

    containerView.setOnClickListener(null);
    containerView = null;

    this.target = null;
  }
}
