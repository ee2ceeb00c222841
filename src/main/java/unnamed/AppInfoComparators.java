/*
 * Holds the one shared case-insensitive name comparator that AppInfoSizeComparator falls back to.
 */
package unnamed;

import java.util.Comparator;

public class AppInfoComparators {

    static final Comparator<AppInfo> nameComparator = new NameComparator();
}
