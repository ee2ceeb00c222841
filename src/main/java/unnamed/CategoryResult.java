/*
 * Mutable result for one ScanCategory: per-package groups plus a size total, a title and display
 * flags.
 */
package unnamed;

import java.util.ArrayList;

public class CategoryResult {
    public ScanCategory category;
    public ArrayList<AppJunkGroup> groups = new ArrayList<>();
    public boolean selected = true;
    public boolean expanded = true;
    public long totalSize = 0;
    public String title = "";
}
