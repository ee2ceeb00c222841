/*
 * Handles a tap on a muted-notification row by firing that notification's content intent. A
 * notification without one does nothing, and a cancelled intent is dropped silently.
 */
package unnamed;

import android.app.PendingIntent;
import android.view.View;

class NotificationClickListener implements View.OnClickListener {
  final NotificationItemDelegate delegate;

  final MutedNotification notification;

  NotificationClickListener(NotificationItemDelegate delegate,
      MutedNotification notification) {
    this.delegate = delegate;
    this.notification = notification;
  }

  @Override
  public void onClick(View v) {
    PendingIntent notifIntent = notification.getContentIntent();
    if (notifIntent == null) {
      return;
    }

    try {
      notifIntent.send();
    } catch (PendingIntent.CanceledException e) {
      // intent is no longer valid, ignore
    }
  }

}
