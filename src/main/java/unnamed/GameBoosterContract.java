/*
 * Names the provider URIs of the game_booster table and converts between its rows and AppDetail
 * objects: buildValues gives the column values for an insert, and fromCursor reads one row back.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Table game_booster of AppsProvider: one row per user app, gameboost_on telling its state (new
 * rows get 1; the game lists read type 2).
 */
public class GameBoosterContract {

    public static final Uri BASE_URI =
            Uri.parse("content://com.dravetra.speedbooster.clean.apps.provider/game_booster");
    public static final String BASE_QUERY = "SELECT * FROM game_booster";

    public static Uri getContentUri() {
        return BASE_URI;
    }

    /**
     * The rows whose gameboost_on is the given type (provider path game_booster/type/#).
     */
    public static Uri getUri(int type) {
        return Uri.withAppendedPath(BASE_URI, "type/" + type);
    }

    /**
     * gameboost_on is not put here, so an insert with these values leaves that column to the
     * provider.
     */
    public static ContentValues buildValues(String appName, String packageName) {
        ContentValues values = new ContentValues();
        values.put("app_name", appName);
        values.put("app_package_name", packageName);
        return values;
    }

    public static AppDetail fromCursor(Cursor cursor) {
        AppDetail app = new AppDetail();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must carry all three columns, as a SELECT * over this table does.
        app.label = cursor.getString(cursor.getColumnIndexOrThrow("app_name"));
        app.packageName = cursor.getString(cursor.getColumnIndexOrThrow("app_package_name"));
        app.type = cursor.getInt(cursor.getColumnIndexOrThrow("gameboost_on"));
        return app;
    }
}
