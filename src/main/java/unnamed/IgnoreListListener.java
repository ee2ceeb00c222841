/*
 * Receives the whole package collection after each ignore list save.
 */
package unnamed;

import java.util.Collection;

public interface IgnoreListListener {
    void onIgnoreListChanged(Collection<String> packages);
}
