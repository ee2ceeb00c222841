package unnamed;

/**
 * Immutable pid and name pair. There is no equals, so duplicates compare by identity.
 */
public final class RunningProcess {

  public final int pid;
  public final String processName;

  public RunningProcess(int pid, String processName) {
    this.pid = pid;
    this.processName = processName;
  }
}
