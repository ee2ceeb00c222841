/*
 * Contract for loading the user and system app lists through AppListListener callbacks, and for
 * subscribing ResultListener objects to changes in the stored apps.
 */
package unnamed;

/**
 * AppRegistry as the app manager tabs use it: the installed (user) and pre-installed (system)
 * lists, and the changes to the stored apps.
 */
public interface PackageMonitor {

    /** Loads the user apps (Installed tab). */
    void loadUserApps(AppListListener listener);

    /** Loads the pre-installed system apps (Pre-installed tab). */
    void loadSystemApps(AppListListener listener);

    /** Hears each saved app (onAppSaved) and each removed package (onAppRemoved) on the main thread. */
    void addListener(ResultListener listener);

    /**
     * Stops a listener given to addListener from hearing further changes.
     */
    void removeListener(ResultListener listener);
}
