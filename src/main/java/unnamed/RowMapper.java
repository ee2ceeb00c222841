/*
 * A callback that converts one cursor row into an object of type T.
 */
package unnamed;

import android.database.Cursor;

/**
 * Turns the cursor's current row into one object.
 */
public interface RowMapper<T> {

    T map(Cursor cursor);
}
