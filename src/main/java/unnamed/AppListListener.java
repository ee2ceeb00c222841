package unnamed;

import java.util.List;

/**
 * Receives a list of apps that AppRegistry loaded, on the main thread. The registry calls
 * onAppsLoaded; an implementer overrides that or its other name, onLoaded.
 */
public interface AppListListener {

    default void onAppsLoaded(List<AppEntry> entries) {
        onLoaded(entries);
    }

    default void onLoaded(List<AppEntry> entries) {
        onAppsLoaded(entries);
    }
}
