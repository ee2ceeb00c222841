/*
 * Holds the comparator that orders AppItem entries by label, ignoring case.
 */
package unnamed;

import java.util.Comparator;

public class AppItemComparators {

    /**
     * Shared case-insensitive label order, also the tie-break in AppItemSizeComparator.
     */
    static final Comparator<AppItem> nameComparator = new LabelComparator();
}
