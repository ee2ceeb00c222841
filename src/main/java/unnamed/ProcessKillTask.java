/*
 * Kills the processes of the targets marked selected. It also kills running services whose process
 * name contains a target's process name. killTargets does all the work, and doInBackground just
 * forwards to it.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class ProcessKillTask extends AsyncTask<Void, Void, Integer> {
    private List<KillTarget> targets;
    private ActivityManager activityManager;

    public ProcessKillTask(Activity context, ArrayList<KillTarget> targets){
        this.targets = targets;
        activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    protected Integer killTargets(Void... params){

        // At most 200 running services are fetched, once, before both passes, so services started
        // afterwards are not seen.
        List<ActivityManager.RunningServiceInfo> services
                = activityManager.getRunningServices(200);

        // Two passes: kill the services and the process of each selected target
        for (int i = 0; i < 2; i ++){
            for (int j = 0; j < targets.size(); j ++) {

                if (targets.get(j).selected == false) {
                    continue;
                }

                for (int k = 0; k < services.size(); k++) {
                    // Substring match: a target named com.a also matches a service process
                    // com.a:remote, or any other process name containing com.a.
                    if (services.get(k).process.indexOf(targets.get(j).processName) != -1) {
                        Process.killProcess(services.get(k).pid);
                    }
                }
                Process.killProcess(targets.get(j).pid);
                activityManager.killBackgroundProcesses(targets.get(j).processName);
            }
        }

        return null;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return killTargets(params);
    }
}
