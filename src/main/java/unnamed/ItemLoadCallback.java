/*
 * Callback that ItemLoader invokes on its handler's thread with the loaded list.
 */
package unnamed;

import java.util.List;

public interface ItemLoadCallback {
    void onItemsLoaded(List<RunningApp> results);
}
