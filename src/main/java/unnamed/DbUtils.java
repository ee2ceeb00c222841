/*
 * Helper around an SQLite query for the row-change count.
 */
package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public final class DbUtils {

    /**
     * Rows changed by the last INSERT, UPDATE or DELETE on this connection.
     */
    public static int changedRows(SQLiteDatabase db) {
        // changes() counts only the last statement run on this same connection, so read it right
        // after the write.
        return (int) DatabaseUtils.longForQuery(db, "SELECT changes()", null);
    }
}
