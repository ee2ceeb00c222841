/*
 * Runs the cleanup in the background for every selected group in the given scan results. A group
 * that is both selected and ignored triggers a storage-wide cache release instead of any per-group
 * action. Otherwise the group's category decides whether its child file paths are deleted, its
 * summary path is deleted, or, for memory boost, the selected apps' processes are killed.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkCleanTask extends BackgroundTask<Void, Void, Void> {
    private Context context;
    private ActivityManager activityManager;
    private ArrayList<CategoryResult> cleanableGroups;

    public JunkCleanTask(Context context, ArrayList<CategoryResult> cleanableGroups) {
        super();
        this.context = context;
        this.cleanableGroups = cleanableGroups;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Returns true only when the group is both selected and ignored, after asking StorageUtils to
     * force-free storage; for example, selected true and ignored false returns false and leaves
     * the group to the category branches in doInBackground.
     */
    private boolean clearSystemCache(AppJunkGroup group) {
        boolean clear = false;
        if (group.selected && group.ignored) {
            StorageUtils.forceFreeStorage(context);
            clear = true;
        }
        return clear;
    }

    /**
     * Uses the group's summary string as the path to delete; an empty or null summary deletes
     * nothing.
     */
    private void deleteFile(AppJunkGroup group) {
        if (!TextUtils.isEmpty(group.summary)) {
            StorageUtils.deleteRecursively(new File(group.summary));
        }
    }

    /**
     * Deletes each child file path of the group recursively, skipping empty or null paths.
     */
    private void deleteChildFiles(AppJunkGroup group) {
        for (int i = 0; i < group.files.size(); i++) {
            if (!TextUtils.isEmpty(group.files.get(i).path)) {
                StorageUtils.deleteRecursively(new File(group.files.get(i).path));
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null list cleans nothing and the task just returns.
        if (cleanableGroups != null) {
            for (CategoryResult category : cleanableGroups) {
                for (int j = 0; j < category.groups.size(); j++) {
                    if (category.groups.get(j).selected) {
                        if (!clearSystemCache(category.groups.get(j))) {
                            if (category.category == ScanCategory.CACHE_JUNK) {
                                deleteChildFiles(category.groups.get(j));
                            } else if (category.category == ScanCategory.OBSOLETE_APK) {
                                deleteFile(category.groups.get(j));
                            } else if (category.category == ScanCategory.MEMORY_BOOST) {
                                String packageName = "";
                                int pid = 0;

                                // Asks for at most 200 running services, so a service beyond that
                                // count is not matched below.
                                List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(200);
                                // The kill pass over every selected group runs twice, and the
                                // whole loop runs again for each selected memory-boost group
                                // reached by the outer j loop.
                                for (int a = 0; a < 2; a++) {
                                    for (int b = 0; b < category.groups.size(); b++) {
                                        if (category.groups.get(b).selected) {
                                            // The process id, and the package name searched
                                            // for in each service's process name.
                                            pid = category.groups.get(b).process.pid;
                                            packageName = category.groups.get(b).process.packageName;
                                            for (int p = 0; p < services.size(); p++) {
                                                // Substring match, so a package name also matches
                                                // longer process names that contain it.
                                                if (services.get(p).process.contains(packageName)) {
                                                    android.os.Process.killProcess(services.get(p).pid);
                                                }
                                            }
                                            // After the matching services, the group's own
                                            // recorded pid is killed and the package is passed to
                                            // killBackgroundProcesses as well.
                                            android.os.Process.killProcess(pid);
                                            activityManager.killBackgroundProcesses(packageName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
