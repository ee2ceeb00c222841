/*
 * Helper that matches a TextView's font to its current weight.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Gives a TextView the face of a FontSet that matches its current style: the bold face (index 1)
 * for bold text, the regular face (index 0) otherwise.
 */
public final class FontHelper {
    /** Used when a caller passes no set; TypefaceManager sets it to the Roboto family. */
    private static FontSet defaultFonts;

    private FontHelper() {
    }

    public static void setDefaultFonts(FontSet fontSet) {
        // Stored statically, so it applies to every later call that passes no set.
        defaultFonts = fontSet;
    }

    /** Views that are not TextViews (or null) are left as they are. */
    public static void applyFont(View view, FontSet fontSet) {
        // An explicit set wins; the defaults apply only when fontSet is null.
        FontSet fonts = fontSet != null ? fontSet : defaultFonts;
        if (!(view instanceof TextView) || fonts == null) {
            return;
        }
        TextView textView = (TextView) view;
        Typeface current = textView.getTypeface();
        // A null typeface counts as regular. For example, bold text gets fonts.get(FontSet.BOLD).
        boolean bold = current != null && current.isBold();
        // Only the face changes; the text, size and colour stay as they were.
        textView.setTypeface(fonts.get(bold ? FontSet.BOLD : FontSet.REGULAR));
    }
}
