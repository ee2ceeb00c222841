/*
 * Mutable per-package bundle of junk files: groupByPackage sets packageName, label, icon, files,
 * selected and a running totalSize, while filterLargeFiles fills only largeFiles.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class AppJunkGroup {
    public AppProcessInfo process;
    public String summary = "";
    public boolean expanded = false;
    public boolean selected = true;
    public boolean ignored = false;
    public long totalSize = 0;
    public List<JunkFile> largeFiles = new ArrayList<>();
    public List<JunkFile> files = new ArrayList<>();
    public String packageName;
    public Drawable icon;
    public String label = "";
}
