package unnamed;

import java.util.List;

/**
 * Storage of the installed-app records, read by group.
 */
public interface DataStore {

    List<AppEntry> findByGroup(Callback group);

    List<AppEntry> findByGroups(Callback... groups);

    void addListener(ResultListener resultListener);

    void removeListener(ResultListener resultListener);

    void replaceAll(List<AppEntry> entries);
}
