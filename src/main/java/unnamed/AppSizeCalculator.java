/*
 * Collects code-plus-data and cache sizes for packages by calling PackageManager's hidden
 * getPackageSizeInfo through reflection. getAppSizes takes the package names from AppRegistry and
 * passes them to queryAppSizes. queryAppSizes sends one asynchronous request per package, and the
 * observer callbacks gather the answers into a shared bounded queue. A CountDownLatch, counted
 * once per package, lets the caller wait up to three seconds, and whatever has arrived by then is
 * returned.
 */
package unnamed;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Uses reflection API to fetch package stats from system */
public final class AppSizeCalculator {

  public static List<AppSizeInfo> getAppSizes(Context context) {
    AppRegistry appRegistry = AppRegistry.getInstance(context);
    List<AppEntry> entries = appRegistry.getEntries();

    ArrayList<String> packageNames = new ArrayList<String>(entries.size());
    for (AppEntry entry : entries) {
      packageNames.add(entry.getPackageName());
    }

    return queryAppSizes(packageNames, context.getPackageManager());
  }

  /**
   * Returns an empty list when there are no packages. Packages whose stats failed or came too late
   * are absent, so the result can be shorter than packageNames and is in arrival order.
   */
  public static List<AppSizeInfo> queryAppSizes(List<String> packageNames, final PackageManager pm) {
    int packageCount = packageNames.size();

    List<AppSizeInfo> results;

    if (packageCount <= 0) {
      results = new ArrayList<>();
    } else {
      final CountDownLatch latch = new CountDownLatch(packageCount);
      final ArrayBlockingQueue<AppSizeInfo> queue = new ArrayBlockingQueue<AppSizeInfo>(packageCount);

      for (int i = 0; i < packageCount; i++) {
        final String packageName = packageNames.get(i);
        try {
          Method method = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
          method.invoke(pm, packageName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                  if (succeeded) queue.offer(new AppSizeInfo(packageName, stats.codeSize + stats.dataSize, stats.cacheSize));
                  latch.countDown();
                }
              }
          );
        } catch (Exception e) {
          // Counting down when the call fails keeps the latch from waiting out the timeout for a
          // request that was never sent.
          latch.countDown();
          e.printStackTrace();
        }
      }

      try {
        // The await result is ignored, so on timeout the list is copied from whatever the queue
        // holds at that moment.
        latch.await(3, TimeUnit.SECONDS);
        results = new ArrayList<AppSizeInfo>(queue);
      } catch (InterruptedException e) {
        e.printStackTrace();
        results = new ArrayList<AppSizeInfo>(queue);
      }
    }

    return results;
  }
}
