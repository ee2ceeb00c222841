/*
 * Callback that receives one finished load of app entries.
 */
package unnamed;

import java.util.List;

/**
 * Receives a list of apps that AppRegistry loaded, on the main thread.
 */
public interface AppListListener {

    void onAppsLoaded(List<AppEntry> entries);
}
