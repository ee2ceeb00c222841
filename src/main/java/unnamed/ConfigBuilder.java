package unnamed;

/**
 * Chains setters over one AppEntry, which getData() hands out directly, so later setter calls
 * still change it.
 */
public class ConfigBuilder {

    private AppEntry data;

    public ConfigBuilder(String packageName, String name, AppGroup callback) {
        data = new AppEntry(packageName, name, callback);
    }

    public AppEntry getData() {
        return data;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public ConfigBuilder setSize(long size) {
        data.setSize(size);
        return this;
    }

    public ConfigBuilder setEnabled(boolean enabled) {
        data.setEnabled(enabled);
        return this;
    }

    public ConfigBuilder setFirstInstallTime(long firstInstallTime) {
        data.setFirstInstallTime(firstInstallTime);
        return this;
    }
}
