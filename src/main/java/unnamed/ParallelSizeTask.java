/*
 * Runnable behind AppSizeLoader.getAllSizes: it asks for the size of every app at once, collects
 * the answers in a queue and reports them on the given Handler. An app adds one entry when its
 * stats call answers: a withSize copy if the call succeeded, otherwise the original with its old
 * size. After all apps answer or three seconds pass, the queue's contents go to onSizesLoaded in
 * arrival order, not input order.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Handler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class ParallelSizeTask implements Runnable {

    private final PackageManager packageManager;

    private final Handler handler;

    private final List<AppInfo> apps;

    AppSizeCallback callback;

    final ArrayBlockingQueue<AppInfo> results;

    public ParallelSizeTask(List<AppInfo> apps, PackageManager pm, AppSizeCallback callback, Handler handler) {
        this.packageManager = pm;
        this.callback = callback;
        this.handler = handler;

        this.apps = Collections.unmodifiableList(apps);
        // ArrayBlockingQueue needs a capacity above 0, so an empty list gets 1; with no apps the
        // latch starts at zero and the callback gets an empty list at once.
        this.results = new ArrayBlockingQueue<>(Math.max(1, apps.size()));
    }

    @Override
    public void run() {
        final CountDownLatch latch = new CountDownLatch(apps.size());
        for (int i = 0; i < apps.size(); ++i) {
            final AppInfo app = apps.get(i);
            try {
                // getPackageSizeInfo is a hidden API, so it is reached through reflection
                Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(packageManager, apps.get(i).packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                        results.offer(succeeded ? AppInfo.withSize(app, stats.codeSize + stats.dataSize) : app);
                        latch.countDown();
                    }
                });
            } catch (Exception e) {
                results.offer(app);
                latch.countDown();
                e.printStackTrace();
            }
        }

        try {
            // Report whatever has arrived after at most three seconds
            latch.await(3, TimeUnit.SECONDS);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // The copy is made when this runnable runs, so results that arrive before
                        // then are included and later ones are dropped.
                        callback.onSizesLoaded(new ArrayList<>(results));
                    }
                }
            });
        } catch (InterruptedException e) {
        }
    }
}
