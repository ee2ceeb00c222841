/*
 * Fills in the cache size and icon for each JunkFile in the given map and reports each one to the
 * listener. The stats come from PackageManager's getPackageSizeInfo, reached by reflection. That
 * method delivers its results to an IPackageStatsObserver callback rather than as a return value;
 * the callback sets the size and icon and then notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;
import java.util.Map;

public class PackageSizeTask extends BackgroundTask<Void, Void, Void> {
    private Context context;
    private PackageManager packageManager;
    PackageSizeListener listener;
    private Map<String, JunkFile> appInfoMap;

    public PackageSizeTask(Context context, PackageSizeListener listener, Map<String, JunkFile> appInfoMap) {
        this.context = context;
        this.listener = listener;
        this.appInfoMap = appInfoMap;
        packageManager = context.getPackageManager();
    }

    /**
     * Returns null when no package of that name is found, so a JunkFile may end up with a null
     * icon.
     */
    private Drawable loadAppIcon(String packageName) {
        Drawable icon = null;
        try {
            icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (!isCancelled()) {
            try {
                PackageManager pm = context.getPackageManager();

                // Hidden API, only reachable through reflection
                Method getPackageSizeInfo = pm.getClass().getMethod(
                        "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                try {
                    for (String packageName : appInfoMap.keySet()) {
                        final JunkFile junkInfo = appInfoMap.get(packageName);
                        // Looks up stats by the JunkFile's own packageName field, not by the map
                        // key it was stored under.
                        getPackageSizeInfo.invoke(pm, junkInfo.packageName,
                                new IPackageStatsObserver.Stub() {
                                    @Override
                                    public void onGetStatsCompleted(PackageStats pStats,
                                                                    boolean succeeded) {
                                        // A failed lookup reports zero bytes rather than leaving
                                        // an old size; only the cache size is taken from the
                                        // stats.
                                        junkInfo.size = succeeded ? pStats.cacheSize : 0;
                                        junkInfo.icon = loadAppIcon(junkInfo.packageName);
                                        if (listener != null) {
                                            listener.onStatsLoaded(junkInfo);
                                        }
                                    }
                                });
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } catch(NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
