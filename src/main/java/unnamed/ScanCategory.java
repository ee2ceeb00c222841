/*
 * Scan categories with the same names as JunkType's constants but with no codes.
 */
package unnamed;

public enum ScanCategory {
    CACHE_JUNK,
    OBSOLETE_APK,
    RESIDUAL_JUNK,
    MEMORY_BOOST
}
