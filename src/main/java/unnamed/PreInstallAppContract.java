/*
 * Constants that address the pre_install_app_info table, both as a content URI and as a raw select
 * statement.
 */
package unnamed;

import android.net.Uri;

/**
 * Table pre_install_app_info of AppsProvider.
 */
public final class PreInstallAppContract {

    public static final Uri BASE_URI =
            Uri.parse("content://com.dravetra.speedbooster.clean.apps.provider/pre_install_app_info");
    /**
     * Has no WHERE clause, so it returns every row.
     */
    public static final String BASE_QUERY = "SELECT * FROM pre_install_app_info";

    public static Uri getContentUri() {
        return BASE_URI;
    }
}
