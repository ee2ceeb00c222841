/*
 * Caches child-view lookups in a SparseArray kept as the parent view's tag, so later calls for the
 * same id skip findViewById.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ViewCacheUtils {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View parentView, int viewId) {
		// The parent's tag must hold only this cache; any other tag object makes this cast throw
		// ClassCastException.
		SparseArray<View> cacheMap = (SparseArray<View>) parentView.getTag();
		if (cacheMap == null) {
			cacheMap = new SparseArray<View>();
			parentView.setTag(cacheMap);
		}
		View cachedView = cacheMap.get(viewId);
		// A null lookup result is stored but still counts as a miss, so missing ids are searched
		// again on every call.
		if (cachedView == null) {
			T view = (T) parentView.findViewById(viewId);
			cacheMap.put(viewId, view);
			return view;
		}
		return (T) cachedView;
	}
}
