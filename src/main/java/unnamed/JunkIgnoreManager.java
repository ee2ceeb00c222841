/*
 * Lazily created singleton ignore list, kept under its own junk preference key. When nothing has
 * been saved yet, getPackages seeds the list with a fixed default set and saves it through
 * savePackages, which also notifies listeners. Later calls return the stored set.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class JunkIgnoreManager extends IgnoreManager {

    private static final String[] DEFAULT_PACKAGES = new String[]{ "com.google.android.googlequicksearchbox" ,"com.dravetra.speedbooster.clean","com.dravetra.batterysaver.master"};

    private static JunkIgnoreManager instance;

    private Context context;

    private JunkIgnoreManager(Context context) {
        super(new JunkIgnoreStorage());
        // Keeps the application context, so the singleton does not hold on to a passed-in
        // activity.
        this.context = context.getApplicationContext();
    }

    public static JunkIgnoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new JunkIgnoreManager(context);
        }
        return instance;
    }

    private static Set<String> createDefaultPackages(Context context) {
        Set<String> packageNames = new HashSet<>(DEFAULT_PACKAGES.length);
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
