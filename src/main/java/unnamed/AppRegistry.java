/*
 * Singleton that sits between AppDataStore and the UI. Its constructor subscribes once to store
 * changes and relays every save or removal to its own ResultListeners, posted to the main looper.
 * List requests each start a new thread that queries the store by group and post the result back
 * to the main thread. getEntries is the one exception: it reads synchronously on the caller's
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry of installed apps, read from AppDataStore (table application_data, which
 * DataUpdateService and AppInstallUninstallReceiver keep). Lists load off the main thread and are
 * handed over on it; store changes reach the ResultListeners on the main thread as well, whatever
 * thread wrote them.
 */
public final class AppRegistry implements PackageMonitor, AppManager {

    /**
     * Created lazily; the synchronized getInstance guards it.
     */
    private static AppRegistry instance;

    private final AppDataStore store;
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so relay can iterate on the main thread while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();

    private AppRegistry(Context context) {
        store = AppDataStore.getInstance(context);
        // Registered only once, because the private constructor runs only from the first
        // getInstance call.
        store.addListener(new ResultListener() {
            @Override
            public void onAppSaved(AppEntry entry) {
                relay(entry, entry.getPackageName());
            }

            @Override
            public void onAppRemoved(String packageName) {
                relay(null, packageName);
            }
        });
    }

    public static synchronized AppRegistry getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, since the instance lives as
            // long as the process.
            instance = new AppRegistry(context.getApplicationContext());
        }
        return instance;
    }

    public static PackageMonitor getPackageMonitor(Context context) {
        return getInstance(context);
    }

    public static AppManager getAppManager(Context context) {
        return getInstance(context);
    }

    /**
     * A saved entry goes to onAppSaved, a removed package (entry null) to onAppRemoved.
     */
    private void relay(final AppEntry entry, final String packageName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners are read when the Runnable runs, not when it is posted, so a listener
                // added in between still gets the event.
                for (ResultListener listener : listeners) {
                    // A null entry is the signal for a removal; a saved entry always arrives
                    // non-null.
                    if (entry != null) {
                        listener.onAppSaved(entry);
                    } else {
                        listener.onAppRemoved(packageName);
                    }
                }
            }
        });
    }

    /**
     * Every stored app of every group, read on the calling thread.
     */
    public List<AppEntry> getEntries() {
        // Blocks the calling thread for the whole query, so it should not be called on the main
        // thread.
        return store.findByGroups(AppGroup.values());
    }

    private void load(final AppListListener listener, final AppGroup... groups) {
        // Every request starts its own thread, so two loads started together may finish and be
        // delivered in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AppEntry> entries = store.findByGroups(groups);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is held until this posted Runnable runs, even if its screen
                        // has closed in the meantime.
                        listener.onAppsLoaded(entries);
                    }
                });
            }
        }).start();
    }

    /**
     * Loads every stored app and hands the list to the listener on the main thread.
     */
    public void loadApps(AppListListener listener) {
        load(listener, AppGroup.values());
    }

    @Override
    public void addListener(AppListListener listener) {
        // Registers nothing: this only starts one full load, and later store changes do not reach
        // this listener.
        loadApps(listener);
    }

    @Override
    public void loadUserApps(AppListListener listener) {
        load(listener, AppGroup.USER);
    }

    @Override
    public void loadSystemApps(AppListListener listener) {
        load(listener, AppGroup.SYSTEM);
    }

    @Override
    public void addListener(ResultListener listener) {
        // These listeners get every later save and removal, on the main thread, until
        // removeListener.
        listeners.add(listener);
    }

    @Override
    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }
}
