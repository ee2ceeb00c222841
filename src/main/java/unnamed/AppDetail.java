/*
 * Plain mutable record for one app or package entry, with all state in public fields and no logic.
 * Defaults mark it unchecked, enabled, not system, not installed and without data, and size starts
 * at -1, the value other classes here treat as an unknown size.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppDetail {
    public ApplicationInfo appInfo = null;
    public String label = null;
    public boolean checked = false;
    public boolean enabled = true;
    public Drawable icon = null;
    public int type = 0;
    public boolean selected = false;
    public String packageName = null;
    public PackageManager packageManager = null;
    public ResolveInfo resolveInfo = null;
    public boolean system = false;
    public boolean installed = false;
    public boolean hasData = false;
    public long size = -1;
    public String path = null;
    public int progress = 0;
    public int max = 0;
}
