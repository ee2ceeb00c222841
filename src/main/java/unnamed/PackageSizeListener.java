/*
 * Callback through which PackageSizeTask hands back each JunkFile once its cache size and icon are
 * set.
 */
package unnamed;

public interface PackageSizeListener {
    void onStatsLoaded(JunkFile info);
}
