/*
 * Wraps the chosen SortMode in an immutable holder.
 */
package unnamed;

public class SortConfig {

    public final SortMode sortMode;

    public SortConfig(SortMode sortMode) {
        this.sortMode = sortMode;
    }
}
