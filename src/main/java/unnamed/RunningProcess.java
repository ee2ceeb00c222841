package unnamed;

/**
 * Immutable pid and name pair. There is no equals, so duplicates compare by identity.
 */
public final class RunningProcess {

  public final int pid;
  public final String processName;
  /** The process name up to its first ':', so "com.app:remote" belongs to "com.app". */
  public final String packageName;

  public RunningProcess(int pid, String processName) {
    this.pid = pid;
    this.processName = processName;
    this.packageName = processName.split(":")[0];
  }
}
