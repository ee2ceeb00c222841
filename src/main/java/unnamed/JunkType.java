/*
 * Junk kinds, each holding a fixed integer code from 1 to 4, read through getCode.
 */
package unnamed;

public enum JunkType {
    CACHE_JUNK(1),
    OBSOLETE_APK(2),
    RESIDUAL_JUNK(3),
    MEMORY_BOOST(4);

    JunkType(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
