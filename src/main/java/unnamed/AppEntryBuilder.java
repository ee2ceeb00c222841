/*
 * Wraps one AppEntry made in the constructor and forwards each setter to it, returning this for
 * chaining.
 */
package unnamed;

/**
 * Chains setters over one AppEntry, which build() hands out directly, so later setter calls
 * still change it.
 */
public class AppEntryBuilder {

    private AppEntry entry;

    public AppEntryBuilder(String packageName, String name, AppGroup group) {
        entry = new AppEntry(packageName, name, group);
    }

    /**
     * Every call returns the same instance, so reusing the builder changes entries already handed
     * out.
     */
    public AppEntry build() {
        return entry;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public AppEntryBuilder setSize(long size) {
        entry.setSize(size);
        return this;
    }

    public AppEntryBuilder setEnabled(boolean enabled) {
        entry.setEnabled(enabled);
        return this;
    }

    public AppEntryBuilder setFirstInstallTime(long firstInstallTime) {
        entry.setFirstInstallTime(firstInstallTime);
        return this;
    }
}
