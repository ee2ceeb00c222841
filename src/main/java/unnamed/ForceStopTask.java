package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Works through the apps in order: for each one it posts onAppStarted, opens that app's system
 * details screen, waits up to 3 s for releaseLatch, then pauses 1 s more. An interrupt of the
 * worker thread ends the loop with onInterrupted, and reaching the end posts onFinished. Every
 * listener call goes through a main-looper Handler, so it runs on the main thread.
 */
class ForceStopTask implements Runnable {

  private final Context context;
  private final List<RunningApp> apps;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private CountDownLatch latch;
  private volatile boolean running;
  ForceStopListener listener;

  ForceStopTask(List<RunningApp> apps, Context context, ForceStopListener listener) {
    // The application context outlives the caller's activity; starting an activity from it needs
    // the NEW_TASK flag that openAppDetails adds.
    this.context = context.getApplicationContext();
    this.apps = apps;
    this.listener = listener;
  }

  private void forceStopApp(final RunningApp appItem) throws InterruptedException {
    latch = new CountDownLatch(1);
    openAppDetails(appItem.getPackageName());
    // Returns early once releaseLatch counts down, otherwise after 3 s; the timeout is ignored, so
    // each app takes about 1 to 4 s.
    latch.await(3, TimeUnit.SECONDS);
    Thread.sleep(1000);
  }

  private void openAppDetails(String packageName) {
    final Intent intent = new Intent();
    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + packageName));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // NO_HISTORY keeps the settings screen off the back stack after the user leaves it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    context.startActivity(intent);
  }

  private boolean checkInterrupted() {
    // Thread.interrupted also clears the flag, so running is reset here to match.
    boolean interrupted = Thread.interrupted();
    if (interrupted) {
      running = false;
    }
    return interrupted;
  }

  public boolean isRunning() {
    return running;
  }

  public void releaseLatch() {
    latch.countDown();
  }

  @Override
  public void run() {
    running = true;
    int count = apps.size();
    for (int i = 0; i < count; i++) {
      final RunningApp app = apps.get(i);
      handler.post(new Runnable() {
        @Override
        public void run() {
          listener.onAppStarted(app);
        }
      });
      try {
        forceStopApp(app);
        if (checkInterrupted()) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              listener.onInterrupted();
              // Dropping the listener after the last callback releases the manager's forwarding
              // listener.
              listener = null;
            }
          });
          return;
        }
      } catch (InterruptedException e) {
        // Interrupts that arrive during await or sleep land here rather than in checkInterrupted.
        running = false;
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onInterrupted();
          }
        });
        return;
      }
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onFinished();
        listener = null;
      }
    });
    running = false;
  }

}
