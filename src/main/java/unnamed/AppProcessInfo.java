/*
 * Serializable record of one running process, holding its pid, package and ResolveInfo, plus a
 * selection flag and a priority that start as true and zero.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.io.Serializable;

public class AppProcessInfo implements Serializable {
    public final int pid;
    public final String packageName;
    public final ResolveInfo resolveInfo;

    public boolean selected = true;
    public int priority = 0;

    public AppProcessInfo(int pid, String pkgName, ResolveInfo resolveInfo) {
        this.pid = pid;
        this.packageName = pkgName;
        this.resolveInfo = resolveInfo;
    }
}
