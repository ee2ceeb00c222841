package unnamed;

import java.util.Comparator;

public class AppItemSizeComparator implements Comparator<AppItem> {

    // Items with a known size come before those without; ties fall back to the label order.
    public int compareSizes(AppItem o1, AppItem o2) {
        if (!o1.hasSize() && o2.hasSize()) {
            return 1;
        } else if (!o2.hasSize() && o1.hasSize()) {
            return -1;
        } else if (o1.hasSize() && o2.hasSize()) {
            // Larger size sorts first: o1 = 500 and o2 = 200 give a negative result, so o1 comes
            // first (compared as long, as sizes of 2 GB and more do not fit an int difference).
            return Long.compare(o2.size, o1.size);
        } else {
            // Neither size is known, so order by label, ignoring case.
            return AppItemComparators.nameComparator.compare(o1, o2);
        }
    }

    @Override
    public int compare(AppItem o1, AppItem o2) {
        return compareSizes(o1, o2);
    }
}
