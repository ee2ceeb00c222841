/*
 * Collects typefaces by index and hands FontSet a cloned array, so later add calls never change a
 * set already built.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

public final class FontSetBuilder {
    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public FontSetBuilder add(int index, Typeface typeface) {
        typefaces.put(index, typeface);
        return this;
    }

    public FontSet build() {
        return new FontSet(typefaces.clone());
    }
}
