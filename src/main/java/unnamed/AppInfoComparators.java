package unnamed;

import java.util.Comparator;

public class AppInfoComparators {

    /**
     * Shared case-insensitive label order, also the tie-break in AppItemSizeComparator.
     */
    static final Comparator<AppItem> nameComparator = new LabelComparator();
}
