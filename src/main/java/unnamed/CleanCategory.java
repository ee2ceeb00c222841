/*
 * Serializable bucket for one JunkType, with untyped items, a numeric summary, a title and an icon
 * resource id.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class CleanCategory implements Serializable {
    public JunkType type;
    public long summary = 0;
    public ArrayList<Object> items = new ArrayList<>();
    public boolean expanded = true;
    public String title = "";
    public int iconId = 0;
}
