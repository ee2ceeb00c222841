/*
 * Receives ParallelSizeTask's batch of apps, sized where stats arrived, on the Handler's thread.
 */
package unnamed;

import java.util.List;

public interface AppSizeCallback {

    void onSizesLoaded(List<AppInfo> apps);
}
