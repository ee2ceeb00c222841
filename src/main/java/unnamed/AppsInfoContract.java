/*
 * Fixed content URI and raw query for the apps_info table.
 */
package unnamed;

import android.net.Uri;

/**
 * Table apps_info of AppsProvider.
 */
public final class AppsInfoContract {

    public static final Uri BASE_URI =
            Uri.parse("content://com.dravetra.speedbooster.clean.apps.provider/apps_info");
    /**
     * Selects every column of every row, with no WHERE clause.
     */
    public static final String BASE_QUERY = "SELECT * FROM apps_info";

    /**
     * Always returns the same Uri instance.
     */
    public static Uri getContentUri() {
        return BASE_URI;
    }
}
