/*
 * Orders AppInfo newest install first: a=200 and b=100 give Double.compare(100, 200) = -1, so a
 * leads.
 */
package unnamed;

import java.util.Comparator;

public class AppInfoDateComparator implements Comparator<AppInfo> {

    public int compareInstallTimes(AppInfo a, AppInfo b) {
        return Double.compare(b.installTime, a.installTime);
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return compareInstallTimes(a, b);
    }
}
