/*
 * Builds a list of running user apps that could be killed. doInBackground takes the running
 * processes from RunningProcesses and keeps those whose package has an ACTION_MAIN activity. It
 * drops system-installed packages, launcher processes and this app itself. The finished list goes
 * through onPostExecute to two empty hooks that subclasses override to receive it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class KillableAppsTask extends BackgroundTask<Void, Void, ArrayList<AppProcessInfo>> {

    private PackageManager packageManager;
    private Context context;

    public KillableAppsTask(Context context){
        this.context = context;
        packageManager = context.getPackageManager();
    }

    /**
     * Resolves every activity answering ACTION_MAIN with CATEGORY_HOME, that is the installed
     * launchers, so their processes can be left out.
     */
    private List<ResolveInfo> queryHomeActivities() {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_HOME);
        return packageManager.queryIntentActivities(it, 0);
    }
    @Override
    protected ArrayList<AppProcessInfo> doInBackground(Void... params) {
        List<RunningProcess> runningProcessInfo = RunningProcesses.getRunningProcesses(context);
        List<ResolveInfo> homeActivities = queryHomeActivities();
        ArrayList<AppProcessInfo> result = new ArrayList<AppProcessInfo>();
        //Get the running process and create AppProcessInfo which contain the associated
        //apps
        for (RunningProcess process : runningProcessInfo) {

            Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
            launchIntent.setPackage(process.packageName);
            // Any ACTION_MAIN activity of the package counts; AppProcessInfo keeps the first
            // match, and packages with none are left out.
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(launchIntent, 0);
            if (null != resolveInfos && resolveInfos.size() > 0) {
                AppProcessInfo app = new AppProcessInfo(process.pid, process.packageName, resolveInfos.get(0));
                if (TextUtils.isEmpty(process.packageName)) {
                    continue;
                }

                try {
                    ApplicationInfo appInfo;
                    int flags = PackageManager.GET_META_DATA;
                    appInfo = packageManager.getApplicationInfo(process.packageName, flags);
                    // System apps are recognised by their install path, so /system/app/X.apk is
                    // skipped while a package under /data/app passes.
                    if (appInfo.publicSourceDir.startsWith("/system/")) {
                        continue; // skip the system application
                    }
                    boolean isHome = false;
                    for (int m = 0; m < homeActivities.size(); ++m) {
                        // Compares process names, not package names, so a launcher is matched by
                        // the process its activity runs in.
                        if (app.resolveInfo.activityInfo.processName.equals(homeActivities.get(m).activityInfo.processName)) {
                            isHome = true;
                        }
                    }
                    if (false == isHome) {
                        if (app.resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                            //Don't show our self
                            continue;
                        }
                        result.add(app);
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                }
            }

            // Cancellation is checked once per process, after that process is handled, so a
            // cancelled run returns the apps gathered so far.
            if (isCancelled()) {
                break;
            }
        }

        return result;
    }

    /**
     * Hands the finished list first to onProcessesUpdated, then to onProcessesLoaded.
     */
    @Override
    protected void onPostExecute(ArrayList<AppProcessInfo> processes) {
        onProcessesUpdated(processes);
        onProcessesLoaded(processes);
    }

    /**
     * Empty hook, called just before onProcessesLoaded with the same list.
     */
    protected void onProcessesUpdated(ArrayList<AppProcessInfo> processes) {
    }

    protected void onProcessesLoaded(ArrayList<AppProcessInfo> processes) {
    }
}
