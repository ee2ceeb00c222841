/*
 * Scans the whole external storage directory in the background and groups the files found into
 * AppJunkGroup entries, using the given package map, by passing both to StorageUtils.scanAndGroup.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.util.List;
import java.util.Map;

public class StorageScanTask extends BackgroundTask<Void, Void, List<AppJunkGroup>>{
    private Context context;
    private Map<String,JunkFile> appInfoMap;

    public StorageScanTask(Context context, Map<String, JunkFile> appInfoMap) {
        super();
        this.context = context;
        this.appInfoMap = appInfoMap;
    }

    @Override
    protected List<AppJunkGroup> doInBackground(Void... params) {
        return StorageUtils.scanAndGroup(context,
                StorageUtils.listFilesWithFilter(Environment.getExternalStorageDirectory().toString(), new String[0]),
                appInfoMap);
    }
}
