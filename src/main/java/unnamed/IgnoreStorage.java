/*
 * Loads and saves a package collection; load may return null.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Collection;

interface IgnoreStorage {
    @Nullable
    Collection<String> load();

    void save(Collection<String> packages);
}
