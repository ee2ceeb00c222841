package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * Helper interface for accessing clipboard interface
 */

public interface ClipboardAccess {
    /**
     * Returns true if the clipboard contains a non-empty plaintext String
     * @param cm ClipboardManager
     * @param c Context
     * @return True if text is present, false otherwise
     */
    boolean hasText(ClipboardManager cm, Context c);

    /**
     * Returns a string contained by the clipboard
     * @param cm ClipboardManger
     * @param c Context
     * @return Clipboard String
     */
    String getText(ClipboardManager cm, Context c );

    /**
     * Clears the clipboard if it is not empty
     * @param cm ClipboardManager
     * @param c Context
     * @return True if Cleared, false otherwise
     */
    boolean clearText(ClipboardManager cm, Context c );
}
