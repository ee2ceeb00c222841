/*
 * Keeps the junk ignore list as a preference string set, copied into a HashSet on save; load
 * yields null until the first save.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

final class JunkIgnoreStorage implements IgnoreStorage {

    private static final String KEY = "junk ignore package names";

    @Override
    public Collection<String> load() {
        return AppPreferences.INSTANCE.getStringSet(KEY, null);
    }

    @Override
    public void save(Collection<String> packages) {
        AppPreferences.INSTANCE.putStringSet(KEY, new HashSet<>(packages));
    }
}
