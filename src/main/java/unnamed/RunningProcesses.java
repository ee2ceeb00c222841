/*
 * Lists running processes as pid and name pairs. getRunningProcesses first asks the
 * AndroidProcesses library and asks ActivityManager through getServiceProcesses only when the
 * library yields nothing. The returned list is never null.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

public final class RunningProcesses {

  /**
   * Keeps only the pid and name of each process that AndroidProcesses returns.
   */
  private static List<RunningProcess> getAndroidAppProcesses() {
    List<AndroidAppProcess> appProcessList = AndroidProcesses.getRunningAppProcesses();
    List<RunningProcess> processes = new ArrayList<>(appProcessList.size());

    for (AndroidAppProcess process : appProcessList) {
      processes.add(new RunningProcess(process.pid, process.name));
    }

    return processes;
  }

  /**
   * From LOLLIPOP_MR1 on, it reads up to 200 running services with one entry per service, so a
   * process hosting several services appears several times. On earlier versions it reads the
   * running app processes instead.
   */
  private static List<RunningProcess> getServiceProcesses(ActivityManager am) {
    ArrayList<RunningProcess> processes = new ArrayList<RunningProcess>();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      final List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);

      for (ActivityManager.RunningServiceInfo info : services) {
        processes.add(new RunningProcess(info.pid, info.process));
      }
    } else {
      final List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

      for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
        processes.add(new RunningProcess(info.pid, info.processName));
      }
    }

    return processes;
  }

  /** Uses the AndroidAppProcess list first and falls back to ActivityManager when it is empty */
  public static List<RunningProcess> getRunningProcesses(Context context) {
    List<RunningProcess> processes = getAndroidAppProcesses();

    // An empty library result triggers the fallback. A non-empty one is returned as is, without
    // merging in any ActivityManager data.
    if (processes.isEmpty()) {
      final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      processes = getServiceProcesses(am);

      if (processes.isEmpty()) {
        processes = new ArrayList<>();
      }
    }

    return processes;
  }
}
