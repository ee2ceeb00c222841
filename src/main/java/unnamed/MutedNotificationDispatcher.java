/*
 * Sends muted-notification events to every registered listener by posting one runnable per
 * listener to a Handler, which by default runs on the main looper. Callbacks therefore run later
 * on that thread, not inside the caller. The listener list is a plain ArrayList: add and remove
 * change it directly, and each event reads it at the moment of posting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class MutedNotificationDispatcher implements MutedNotificationListener {

  /**
   * Package-visible; callbacks are posted in registration order.
   */
  final ArrayList<MutedNotificationListener> listeners = new ArrayList<>(2);

  private final Handler handler;

  public MutedNotificationDispatcher() {
    // A handler on the main looper makes every callback arrive on the UI thread.
    this(new Handler(Looper.getMainLooper()));
  }

  public MutedNotificationDispatcher(Handler handler) {
    this.handler = handler;
  }

  public void addListener(MutedNotificationListener listener) {
    // Rejects null at registration, because a null entry would only fail later inside a posted
    // runnable.
    if (listener == null) throw new NullPointerException("listener == null");
    listeners.add(listener);
  }

  @Override
  public void onNotificationAdded(final MutedNotification notification) {
    if (listeners.isEmpty()) return;

    // The size is read once, so exactly one runnable is posted for each listener registered at
    // this moment.
    final int end = listeners.size();
    for (int i = 0; i < end; i++) {
      // The listener is taken when the runnable is posted, so a listener removed before it runs
      // still gets this callback and no other listener is skipped.
      final MutedNotificationListener listener = listeners.get(i);
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onNotificationAdded(notification);
        }
      });
    }
  }

  @Override
  public void onNotificationsCleared() {
    if (listeners.isEmpty()) return;

    final int end = listeners.size();
    for (int i = 0; i < end; i++) {
      final MutedNotificationListener listener = listeners.get(i);
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onNotificationsCleared();
        }
      });
    }
  }

  public void removeListener(MutedNotificationListener listener) {
    final int end = listeners.size();
    for (int i = 0; i < end; i++) {
      MutedNotificationListener registered = listeners.get(i);
      // Matches by reference, not by equals; a listener that was never registered falls through to
      // the exception.
      if (registered == listener) {
        listeners.remove(registered);
        return;
      }
    }
    throw new IllegalArgumentException("MutedNotificationsListener not registered: " + listener);
  }

  @Override
  public void onNotificationRemoved(final MutedNotification notification) {
    if (listeners.isEmpty()) return;

    final int end = listeners.size();
    for (int i = 0; i < end; i++) {
      final MutedNotificationListener listener = listeners.get(i);
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onNotificationRemoved(notification);
        }
      });
    }
  }

}
