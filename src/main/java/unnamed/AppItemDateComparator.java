/*
 * Orders items newest install first; items from AppItem.createItems all have time 0 and compare
 * equal.
 */
package unnamed;

import java.util.Comparator;

public class AppItemDateComparator implements Comparator<AppItem> {

    public int compareInstallTimes(AppItem o1, AppItem o2) {
        return Double.compare(o2.installTime, o1.installTime);
    }

    @Override
    public int compare(AppItem o1, AppItem o2) {
        return compareInstallTimes(o1, o2);
    }
}
