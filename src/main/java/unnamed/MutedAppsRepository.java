/*
 * Keeps the set of muted package names under one preferences key. Add and remove read the stored
 * set, change a copy and write the whole set back. Save replaces the set outright.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Repository implementation that stores muted app package names in preferences.
 */
public class MutedAppsRepository implements MutedPackageStore {

    /**
     * Changing this key leaves sets saved under the old key unread.
     */
    private static final String PREF_MUTED_NOTIF_PACKAGE_NAMES = "muted app notifications package names";

    @Override
    public Set<String> loadPackages() {
        // The null default means callers get null rather than an empty set while nothing is
        // stored.
        return AppPreferences.INSTANCE.getStringSet(
                PREF_MUTED_NOTIF_PACKAGE_NAMES,
                (Set<String>) null);
    }

    @Override
    public void addPackage(String packageName) {
        // The code works on a new HashSet rather than on the set read from preferences. Adding a
        // name already present leaves the set unchanged but still writes it.
        Set<String> packages = new HashSet<>(
                AppPreferences.INSTANCE.getStringSet(
                        PREF_MUTED_NOTIF_PACKAGE_NAMES,
                        new HashSet<String>()));

        packages.add(packageName);
        AppPreferences.INSTANCE.putStringSet(
                PREF_MUTED_NOTIF_PACKAGE_NAMES,
                packages);
    }

    @Override
    public void savePackages(Set<String> packages) {
        AppPreferences.INSTANCE.putStringSet(
                PREF_MUTED_NOTIF_PACKAGE_NAMES,
                packages);
    }

    @Override
    public void removePackage(String packageName) {
        // Same copy-then-write as addPackage; removing a name that is not stored writes back an
        // unchanged set.
        Set<String> packages = new HashSet<>(
                AppPreferences.INSTANCE.getStringSet(
                        PREF_MUTED_NOTIF_PACKAGE_NAMES,
                        new HashSet<String>()));

        packages.remove(packageName);
        AppPreferences.INSTANCE.putStringSet(
                PREF_MUTED_NOTIF_PACKAGE_NAMES,
                packages);
    }
}
