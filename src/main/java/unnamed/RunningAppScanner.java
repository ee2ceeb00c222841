/*
 * Builds the memory boost list by walking launcher activities and keeping one entry per user
 * package whose process is running, each measured by its PSS. loadRunningApps does the scan;
 * loadSelectableApps runs it and then unselects the packages that the ignore manager lists. All
 * the work happens on the calling thread, with one memory query per matched process, so the scan
 * blocks that thread until it finishes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Debug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the list of running apps that have a launcher entry, excluding this app and system apps.
 */
final class RunningAppScanner {

  /**
   * getTotalPss is in kB, so the sum is multiplied by 1024; e.g. 2048 kB gives 2,097,152 bytes. An
   * empty result gives 0.
   */
  private static long getProcessPssBytes(int pid, ActivityManager am) {
    long totalPss = 0;
    // A single pid yields one entry, but the loop sums whatever the array holds.
    Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[] { pid });
    for (int i = 0; i < memInfo.length; i++) {
      totalPss += memInfo[i].getTotalPss();
    }

    return totalPss * 1024L;
  }

  /**
   *
   * @param context
   *            the current app context
   * @return a list of currently installed user apps that are running (have
   *         active processes)
   */
  public static List<RunningApp> loadSelectableApps(Context context) {

    // Whitelisted packages stay in the list but start unselected.
    Collection<String> whiteList = MemoryIgnoreManager.getInstance(context).getPackages();
    // Example: with a and b running and only b in the ignore list, both are returned, a selected
    // and b unselected.
    List<RunningApp> apps = RunningAppScanner.loadRunningApps(context);
    RunningApp appItem;
    // The size is read once; the loop changes only flags, never the list length.
    for (int i = 0, size = apps.size(); i < size; i++) {
      appItem = apps.get(i);
      if (whiteList.contains(appItem.getPackageName())) {
        appItem.setSelected(false);
      }
    }
    return apps;
  }

  private static List<ResolveInfo> queryLauncherActivities(PackageManager pm) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);

    return pm.queryIntentActivities(intent, 0);
  }

  public static List<RunningApp> loadRunningApps(Context context) {

    List<RunningApp> items = new ArrayList<>();

    final PackageManager pm = context.getPackageManager();
    final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Fetched once before the loop and reused for every package.
    final List<RunningProcess> runningProcesses = RunningProcesses.getRunningProcesses(context);

    List<ResolveInfo> launchers = queryLauncherActivities(pm);
    // Holds the packages already handled, so each package is matched against the processes at most
    // once.
    Set<String> seen = new HashSet<>();
    for (ResolveInfo launcher : launchers) {
      try {
        // The flags and processName used below come from this lookup, not from the launcher entry.
        ApplicationInfo app = pm.getApplicationInfo(launcher.activityInfo.packageName, 0);
        // Skips this app itself, and a package already seen through another launcher activity.
        if (app.packageName.equals(context.getPackageName()) || !seen.add(app.packageName)) {
          continue;
        }
        // FLAG_SYSTEM is the lowest bit, so comparing the masked value with 1 tests it.
        final boolean isSystem = (app.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        if (isSystem) {
          continue;
        }

        for (RunningProcess process : runningProcesses) {
          // Apps are matched to processes by process name. The first match wins, so each package
          // adds at most one item.
          if (process.processName.equals(app.processName)) {
            // app is running
            long bytes = getProcessPssBytes(process.pid, am);

            // loadLabel returns a CharSequence, which is turned into a String for the holder.
            items.add(new RunningApp(new AppInfoHolder(app.packageName,
                String.valueOf(app.loadLabel(pm)),
                AppUtils.getAppIconUri(pm, app.packageName)), bytes));
            break;
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // A package that disappears between the launcher query and this lookup is skipped.
        continue;
      }
    }

    // The order follows the launcher query, not memory size; the list is empty when nothing
    // matches.
    return items;
  }

}
