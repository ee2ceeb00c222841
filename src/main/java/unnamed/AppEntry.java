/*
 * A plain mutable record: the three constructor values are fixed, while the size, enabled flag and
 * first install time can be set later.
 */
package unnamed;

/**
 * One installed app as the registry stores it (a row of application_data). The size is -1 until
 * it is known.
 */
public class AppEntry {

    private final String packageName;
    private final String name;
    private final AppGroup group;
    private long size = -1;
    /**
     * Defaults to enabled until a setter says otherwise.
     */
    private boolean enabled = true;
    /**
     * Stays 0 when never set, as when the install time lookup fails.
     */
    private long firstInstallTime;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public AppEntry(String packageName, String name, AppGroup group) {
        this.packageName = packageName;
        this.name = name;
        this.group = group;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public AppGroup getGroup() {
        return group;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }
}
