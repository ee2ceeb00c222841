/*
 * Keeps a package list in an IgnoreStorage and tells listeners when it changes. savePackages
 * writes first and then calls each registered listener in order with the same collection.
 * getPackages just reads storage and may return null when nothing has been saved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class IgnoreManager {

    private final ArrayList<IgnoreListListener> listeners = new ArrayList<>();

    private final IgnoreStorage storage;

    protected IgnoreManager(IgnoreStorage storage) {
        this.storage = storage;
    }

    public Collection<String> getPackages() {
        return storage.load();
    }

    public final void addListener(IgnoreListListener listener) {
        listeners.add(listener);
    }

    public void savePackages(Collection<String> packages) {
        storage.save(packages);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onIgnoreListChanged(packages);
        }
    }

    public final void removeListener(IgnoreListListener listener) {
        listeners.remove(listener);
    }
}
