package unnamed;

import java.io.Serializable;

/**
 * Defaults: selected, not ignored, priority 0 and an empty label.
 */
public class KillTarget implements Serializable {

    public boolean selected = true;
    public int priority  = 0;
    public String label  = "";
    public boolean ignored = false;
    public int pid;
    /** The package name: ProcessKillTask kills its background processes and its services. */
    public String processName;
    /** When every target is a system process, MemoryCleanActivity runs a full MemoryCleanTask. */
    public boolean isSystem;

}
