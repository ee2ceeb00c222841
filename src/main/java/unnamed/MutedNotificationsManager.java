/*
 * Keeps the in-memory list of muted notifications in a process-wide singleton and keeps the
 * summary notification and the listeners in step with it. Each public method is synchronized.
 * After changing the list, a method redraws or cancels the summary through
 * MutedNotificationPresenter and reports the change through a dispatcher that delivers callbacks
 * on the main thread. New items are appended, so the list runs from the oldest add to the newest.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MutedNotificationsManager {
  private static MutedNotificationsManager instance = null;
  private final ArrayList<MutedNotification> notifications = new ArrayList<>();
  private final MutedNotificationDispatcher dispatcher = new MutedNotificationDispatcher();

  private MutedNotificationsManager() {
  }

  /**
   * Created on the first call; the second null check, made under the class lock, stops two threads
   * from each building an instance.
   */
  public static MutedNotificationsManager getInstance() {
    if (instance == null) {
      synchronized (MutedNotificationsManager.class) {
        if (instance == null) {
          instance = new MutedNotificationsManager();
        }
      }
    }
    return instance;
  }

  private void removeExpired(int days) {
    Iterator<MutedNotification> iterator = notifications.iterator();
    while (iterator.hasNext()) {
      MutedNotification notification = iterator.next();
      // Stops at the first entry that is not older than days, so only a leading run of expired
      // entries is dropped.
      if (AppUtils.getElapsedDays(notification.getPostTime()) > days) {
        iterator.remove();
      } else {
        break;
      }
    }
  }

  private void removeFromList(MutedNotification notification) {
    // equals compares the id and the package, so an app's repost with the same id replaces the old
    // entry and moves to the end.
    int index = notifications.indexOf(notification);
    if (index != -1) {
      notifications.remove(index);
      dispatcher.onNotificationRemoved(notification);
    }
  }

  private void updateSummary(Context context) {
    // Redraws the summary notification from the current list, or cancels it once the list is empty.
    if (notifications.isEmpty()) {
      MutedNotificationPresenter.cancelNotification(context);
    } else {
      MutedNotificationPresenter.show(notifications, context);
    }
  }

  public synchronized void clearAll(Context context) {
    this.notifications.clear();
    MutedNotificationPresenter.cancelNotification(context);
    // Listeners hear onNotificationsCleared here; no per-item removal callbacks are sent.
    this.dispatcher.onNotificationsCleared();
  }

  public synchronized void addNotification(Context context, MutedNotification notification) {
    // Removing before appending means a repost is never listed twice and always ends up last.
    removeFromList(notification);
    notifications.add(notification);
    updateSummary(context);
    dispatcher.onNotificationAdded(notification);
  }

  public synchronized void addListener(MutedNotificationListener listener) {
    dispatcher.addListener(listener);
  }

  public synchronized List<MutedNotification> getNotifications() {
    // Entries older than five days, as counted by AppUtils.getElapsedDays, are pruned when the
    // list is read. The caller gets a copy, so later changes don't reach it.
    removeExpired(5);
    return new ArrayList<>(notifications);
  }

  public synchronized void removeNotification(Context context, MutedNotification notification) {
    // Uses equals, so the entry with the same id and package is removed. The summary is refreshed
    // and the removal callback is sent even when nothing matched.
    notifications.remove(notification);
    updateSummary(context);
    dispatcher.onNotificationRemoved(notification);
  }

  public synchronized void removeListener(MutedNotificationListener listener) {
    dispatcher.removeListener(listener);
  }

}
