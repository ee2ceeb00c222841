/*
 * Measures the memory of each given process and returns one total PSS value per pid, in kilobytes
 * and in list order. It returns null when no list was given.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * 线程获得内存
 */

public class ProcessMemoryTask extends BackgroundTask<Void, Void, List<Integer>> {
    private Context context;
    private ActivityManager activityManager;
    private ArrayList<AppProcessInfo> processes;

    public ProcessMemoryTask(Context context, ArrayList<AppProcessInfo> processes){
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.processes = processes;
    }

    @Override
    protected List<Integer> doInBackground(Void... params) {
        if (processes != null) {
            List<Integer> sizes = new ArrayList<Integer>();
            for (int i = 0; i < processes.size(); i++) {
                // Passing one pid per call keeps each result in step with its process index.
                int[] id = new int[1];
                id[0] = processes.get(i).pid;

                Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(id);
                for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                    sizes.add(pidMemoryInfo.getTotalPss());
                }
                // After a cancel, the returned list is shorter than processes and holds only the
                // sizes measured so far.
                if (isCancelled()) {
                    break;
                }
            }
            return sizes;
        }
        return null;
    }
}
