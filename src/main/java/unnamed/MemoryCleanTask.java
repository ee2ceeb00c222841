/*
 * Works in two stages over the running-process list. First it keeps each process whose package has
 * an ACTION_MAIN activity, as an AppProcessInfo. Then it filters that list and kills what remains,
 * by pid and by package. onPostExecute notifies the listener if one is set.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Kills the processes of other non-launcher apps in a background thread.
 * Returns -1 when cancelled, otherwise 0.
 */
public class MemoryCleanTask extends BackgroundTask<Void, Void, Integer> {

    private Context context;

    /**
     * Told when cleaning finishes; while it is null, onPostExecute skips the call.
     */
    private CleanActionCallback listener;

    public MemoryCleanTask(Context context){
        this.context = context;
    }

    /**
     * Only packages with an ACTION_MAIN activity are considered. This app, activities with filter
     * priority SYSTEM_HIGH_PRIORITY (1000) and home-screen packages are skipped; every other one is
     * killed.
     */
    @Override
    protected Integer doInBackground(Void... params) {
        Log.e("clean","do inbackground");
        // Early exit before any lookup work, so a task cancelled before it starts kills nothing.
        if (isCancelled()){
            Log.e("clean","do iscancel");
            return -1;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final PackageManager pm = context.getPackageManager();
            List<AppProcessInfo> appProcessInfos = new ArrayList<AppProcessInfo>();
            List<RunningProcess> processes = RunningProcesses.getRunningProcesses(context);
            for (RunningProcess process : processes) {
                // The try covers each process separately, so one failing lookup drops only that
                // process instead of ending the scan.
                try {
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
                    launchIntent.setPackage(process.packageName);
                    List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(launchIntent, 0);
                    if (null != resolveInfos && resolveInfos.size() > 0) {
                        appProcessInfos.add(new AppProcessInfo(process.pid, process.packageName, resolveInfos.get(0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            // launcher apps are never killed
            List<ResolveInfo> homeInfos = pm.queryIntentActivities(homeIntent, 0);
            for (int i = 0; i < appProcessInfos.size(); ++i) {
                AppProcessInfo appProcessInfo = appProcessInfos.get(i);
                // Checked before each kill, so cancelling stops further kills but does not undo
                // earlier ones.
                if (isCancelled()) {
                    return -1;
                }
                boolean isHome = false;

                if (appProcessInfo.packageName.equals(context.getPackageName())){
                    continue;
                }

                // The guard avoids a NullPointerException when no IntentFilter is attached to the
                // ResolveInfo.
                if (null != appProcessInfo.resolveInfo.filter) {
                    if (appProcessInfo.resolveInfo.filter.getPriority() == IntentFilter.SYSTEM_HIGH_PRIORITY) {
                        continue;
                    }
                }


                for (int m = 0; m < homeInfos.size(); ++m) {
                    // Launchers are matched here by package name, unlike KillableAppsTask, which
                    // compares process names.
                    if (appProcessInfo.resolveInfo.activityInfo.packageName.equals(homeInfos.get(m).activityInfo.packageName)) {
                        isHome = true;
                    }
                }


                if (!isHome) {
                    // killProcess targets the recorded pid, while killBackgroundProcesses asks the
                    // system to end the package's background processes.
                    Process.killProcess(appProcessInfo.pid);
                    activityManager.killBackgroundProcesses(appProcessInfo.packageName);
                }
            }
        } catch (Exception e){
            return 0;
        }

        // A cancel that arrives after the last loop check is still reported as -1, even though
        // every kill ran.
        if (isCancelled()) {
            return -1;
        }

        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        if (listener != null) {
            listener.onCleanFinished();
        }
    }
}
