/*
 * Orders AppItems by label ignoring case, so "apple" sorts before "Banana".
 */
package unnamed;

import java.util.Comparator;

public class LabelComparator implements Comparator<AppItem> {

    public int compareLabels(AppItem o1, AppItem o2) {
        return o1.label.compareToIgnoreCase(o2.label);
    }

    @Override
    public int compare(AppItem o1, AppItem o2) {
        return compareLabels(o1, o2);
    }
}
