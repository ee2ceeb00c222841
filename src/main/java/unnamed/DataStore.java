/*
 * Storage contract for installed-app records, with listeners for changes.
 */
package unnamed;

import java.util.List;

/**
 * Storage of the installed-app records, read by group.
 */
public interface DataStore {

    List<AppEntry> findByGroup(AppGroup group);

    List<AppEntry> findByGroups(AppGroup... groups);

    void addListener(ResultListener resultListener);

    void removeListener(ResultListener resultListener);

    /**
     * Replaces the stored records as a whole with the given list, instead of merging entries.
     */
    void replaceAll(List<AppEntry> entries);
}
