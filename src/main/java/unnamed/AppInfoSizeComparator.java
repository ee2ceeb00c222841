package unnamed;

import java.util.Comparator;

public class AppInfoSizeComparator implements Comparator<AppInfo> {

    // Apps with a known size come before those without; ties fall back to the name order.
    public int compareSizes(AppInfo a, AppInfo b) {
        if (!a.hasSize() && b.hasSize()) {
            return 1;
        } else if (!b.hasSize() && a.hasSize()) {
            return -1;
        } else if (a.hasSize() && b.hasSize()) {
            // Larger size sorts first: a = 500 and b = 200 give a negative result, so a comes
            // first (compared as long, as sizes of 2 GB and more do not fit an int difference).
            return Long.compare(b.size, a.size);
        } else {
            // Neither size is known, so order by name, ignoring case.
            return AppInfoComparators.nameComparator.compare(a, b);
        }
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return compareSizes(a, b);
    }
}
