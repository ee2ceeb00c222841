/*
 * Holds one family's typefaces keyed by small int indexes and falls back to the regular face for
 * any index the family lacks.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The faces of one font family by index (0 is the regular face, 1 the bold or semibold one; see
 * TypefaceManager.loadFonts). Built by FontSetBuilder.
 */
public final class FontSet {
    public static final int REGULAR = 0;
    public static final int BOLD = 1;

    private final SparseArray<Typeface> typefaces;

    FontSet(SparseArray<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    /** The face at the index, or the regular face when the family has none there. */
    public Typeface get(int index) {
        Typeface typeface = typefaces.get(index);
        // When index 0 was never added either, both lookups miss and null is returned.
        return typeface != null ? typeface : typefaces.get(REGULAR);
    }
}
