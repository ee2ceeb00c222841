/*
 * Static shortcuts for showing, hiding and resetting a view's visibility and animation state.
 */
package unnamed;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(View.GONE);
    }

    /** Restores the identity transform and full opacity of a view that was animated. */
    public static void reset(View view) {
        AnimatorUtils.resetViewProperties(view);
    }
}
