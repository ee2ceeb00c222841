/*
 * Constants for the running_app table: its content URI, a select-all query and a variant limited
 * to whitelisted rows.
 */
package unnamed;

import android.net.Uri;

/**
 * Table running_app of AppsProvider.
 */
public final class RunningAppContract {

    public static final Uri BASE_URI =
            Uri.parse("content://com.dravetra.speedbooster.clean.apps.provider/running_app");
    public static final String BASE_QUERY = "SELECT * FROM running_app";

    public static Uri getContentUri() {
        return BASE_URI;
    }

    public static String getWhitelistQuery() {
        // Appends to BASE_QUERY after a space, giving "SELECT * FROM running_app WHERE
        // app_white_list = 1".
        return BASE_QUERY + " WHERE app_white_list = 1";
    }
}
