/*
 * Callbacks for when a muted notification is added or removed, or the whole list is cleared.
 */
package unnamed;

public interface MutedNotificationListener {

  void onNotificationAdded(MutedNotification notification);

  void onNotificationsCleared();

  void onNotificationRemoved(MutedNotification notification);

}
