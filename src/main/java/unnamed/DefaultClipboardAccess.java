/*
 * Reads, tests and clears the primary clip through ClipboardManager; hasText and clearText both
 * rely on getText, which copies the first clip item coerced to text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Default implementation of ClipboardAccess.
 */

public class DefaultClipboardAccess implements ClipboardAccess {

    /**
     * Returns true if text is present
     */
    @Override
    public boolean hasText(ClipboardManager cm, Context c) {
        // The && chain stops early, so getText runs only once a primary clip exists and is
        // described as text/plain.
        return cm.hasPrimaryClip() && cm.getPrimaryClipDescription().hasMimeType("text/plain") &&
                !getText(cm, c).equals("");
    }

    /**
     * Retrieves Clipboard String
     */
    @Override
    public String getText(ClipboardManager cm, Context c) {
        CharSequence ch = cm.getPrimaryClip().getItemAt(0).coerceToText(c);
        String s = "";
        for (int i = 0; i < ch.length(); i++)
            s += ch.charAt(i);
        return s;
    }

    /**
     * Clears clipboard text if present
     */
    @Override
    public boolean clearText(ClipboardManager cm, Context c) {
        if (cm.hasPrimaryClip() && !getText(cm, c).equals("")) {
            // Clearing stores an empty plain-text clip, which hasText then reports as having no
            // text.
            cm.setPrimaryClip(ClipData.newPlainText("",""));
            return true;
        }
        return false;
    }
}
