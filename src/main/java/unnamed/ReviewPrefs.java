/*
 * Static helpers around a private preferences file holding a launch count and a flag that allows
 * or blocks a review dialog. The put methods only stage values on the caller's editor and return
 * it for chaining, so the caller must apply or commit. When nothing is stored, the count reads 0
 * and the dialog reads as allowed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ReviewPrefs {
    private static final String PREF_SHOW_REVIEW_DIALOG = "is_allow_show_review_dialog";
    private static final String PREF_LAUNCH_COUNT = "launch_count";

    public static int getLaunchCount(SharedPreferences preferences) {
        return preferences.getInt(PREF_LAUNCH_COUNT, 0);
    }

    public static SharedPreferences.Editor putLaunchCount(SharedPreferences.Editor editor, int count) {
        return editor.putInt(PREF_LAUNCH_COUNT, count);
    }

    public static SharedPreferences.Editor putShowReviewDialog(SharedPreferences.Editor editor, boolean isAllow) {
        return editor.putBoolean(PREF_SHOW_REVIEW_DIALOG, isAllow);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("pref_name_review_dialog", Context.MODE_PRIVATE);
    }

    public static boolean isShowReviewDialogAllowed(SharedPreferences preferences) {
        return preferences.getBoolean(PREF_SHOW_REVIEW_DIALOG, true);
    }
}
