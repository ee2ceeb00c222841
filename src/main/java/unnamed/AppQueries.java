package unnamed;

import android.net.Uri;

/**
 * GameBoosterContract under the name GameboostShortcutActivity reads it by.
 */
public class AppQueries extends GameBoosterContract {

    public static Uri getQueryUri(int type) {
        return getUri(type);
    }
}
