/*
 * Orders notifications by MutedNotification.compareByPostTime; refreshRows uses it to sort the
 * model list before headers are inserted.
 */
package unnamed;

import java.util.Comparator;

class NotificationSortComparator implements Comparator<MutedNotification> {
  final NotificationListAdapter adapter;

  NotificationSortComparator(NotificationListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int compare(MutedNotification lhs, MutedNotification rhs) {
    return MutedNotification.compareByPostTime(lhs, rhs);
  }
}
