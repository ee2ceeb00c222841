/*
 * Looks up app storage sizes through getPackageSizeInfo: fetchSize handles one package, and
 * getAllSizes handles a list through ParallelSizeTask on a new thread. Both create a Handler on
 * the calling thread, which therefore needs a Looper, and results are delivered back on that
 * thread.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Handler;

import java.lang.reflect.Method;
import java.util.List;

public final class AppSizeLoader {

    private Thread thread;

    public static void fetchSize(PackageManager pm, final String packageName, final SizeCallback callback) {
        final Handler handler = new Handler();
        try {
            // getPackageSizeInfo is a hidden API, so it is reached through reflection
            Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, packageName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                    // Sums code and data bytes, so 4,000 code plus 1,000 data reports 5,000; a
                    // failed lookup reports -1.
                    final long size = succeeded ? stats.codeSize + stats.dataSize : -1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSizeLoaded(packageName, size);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onSizeError(packageName);
        }
    }

    public void getAllSizes(List<AppInfo> apps, PackageManager pm, AppSizeCallback callback) {
        // The thread is started at once, so any second call on the same loader throws; each batch
        // needs a new loader.
        if (thread != null && Thread.State.NEW != thread.getState()) {
            throw new IllegalStateException("AppSizeLoader.getAllSizes() task already run!");
        }
        thread = new Thread(new ParallelSizeTask(apps, pm, callback, new Handler()));
        thread.start();
    }
}
