/*
 * Picasso callback for a notification row's icon. A successful load needs nothing more. When
 * loading the icon URI fails, the image is replaced with the icon the package manager gives for
 * the notification's package.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

class AppIconLoadCallback implements Callback {
  final NotificationItemDelegate delegate;

  final ImageView icon;

  final MutedNotification notification;

  AppIconLoadCallback(NotificationItemDelegate delegate, ImageView icon,
      MutedNotification notification) {
    this.delegate = delegate;
    this.icon = icon;
    this.notification = notification;
  }

  @Override
  public void onSuccess() {
    // noop
  }

  @Override
  public void onError() {
    // fall back to the icon from the package manager
    icon.setImageDrawable(AppUtils.getAppIcon(
            icon.getContext().getPackageManager(),
            notification.getPackageName()));
  }

}
