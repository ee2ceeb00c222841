/*
 * Lazily created singleton ignore list, kept under its own memory and power boost preference key.
 * On the first read with nothing saved, getPackages builds the defaults and saves them, which
 * notifies listeners. Afterwards the stored set is returned.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MemoryIgnoreManager extends IgnoreManager {
    private static final String[] DEFAULT_PACKAGES = new String[]{ "com.google.android.googlequicksearchbox" ,"com.dravetra.speedbooster.clean","com.dravetra.batterysaver.master"};

    private static MemoryIgnoreManager instance;

    private Context context;

    private MemoryIgnoreManager(Context context) {
        super(new MemoryIgnoreStorage());
        // Storing the application context keeps the singleton from holding an activity.
        this.context = context.getApplicationContext();
    }

    public static MemoryIgnoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new MemoryIgnoreManager(context);
        }
        return instance;
    }

    /**
     * The defaults are every package from AppRegistry's entries plus the fixed list. The HashSet
     * drops duplicates, and its capacity is sized for both.
     */
    private static Set<String> createDefaultPackages(Context context) {
        AppRegistry appRegistry = AppRegistry.getInstance(context);
        List<AppEntry> entries = appRegistry.getEntries();
        Set<String> packageNames = new HashSet<>(entries.size() + DEFAULT_PACKAGES.length);
        for (AppEntry entry : entries) {
            packageNames.add(entry.getPackageName());
        }
        packageNames.addAll(Arrays.asList(DEFAULT_PACKAGES));


        return packageNames;
    }

    @Override
    public Collection<String> getPackages() {
        Collection<String> packages = super.getPackages();
        if (packages == null) {
            packages = createDefaultPackages(context);
            savePackages(packages);
        }
        return packages;
    }
}
