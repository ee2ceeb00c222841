/*
 * Package-data binder callback whose completion method ignores both the package name and the
 * result.
 */
package unnamed;

import android.content.pm.IPackageDataObserver;

class CacheClearObserver extends IPackageDataObserver.Stub {
    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
    }
}
