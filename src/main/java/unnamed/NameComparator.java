/*
 * Orders AppInfo by name ignoring case; AppInfoComparators keeps the shared instance.
 */
package unnamed;

import java.util.Comparator;

public class NameComparator implements Comparator<AppInfo> {

    public int compareNames(AppInfo a, AppInfo b) {
        return a.name.compareToIgnoreCase(b.name);
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return compareNames(a, b);
    }
}
