/*
 * Mutable record for one junk file. collectMatchingFiles sets every field but icon, copying label,
 * packageName and checked from the matched app entry.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class JunkFile {
    public String path = null;
    public String name = null;
    public long size = 0;
    public String label = null;
    public Drawable icon = null;
    public String mimeType = null;
    public String packageName = null;
    public boolean checked = true;
    public String sizeText = null;
}
