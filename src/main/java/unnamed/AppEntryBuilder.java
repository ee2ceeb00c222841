package unnamed;

/**
 * Chains setters over one AppEntry, which getData() hands out directly, so later setter calls
 * still change it.
 */
public class AppEntryBuilder {

    private AppEntry data;

    public AppEntryBuilder(String packageName, String name, AppGroup callback) {
        data = new AppEntry(packageName, name, callback);
    }

    public AppEntry getData() {
        return data;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public AppEntryBuilder setSize(long size) {
        data.setSize(size);
        return this;
    }

    public AppEntryBuilder setEnabled(boolean enabled) {
        data.setEnabled(enabled);
        return this;
    }

    public AppEntryBuilder setFirstInstallTime(long firstInstallTime) {
        data.setFirstInstallTime(firstInstallTime);
        return this;
    }
}
