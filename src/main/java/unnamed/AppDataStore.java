/*
 * Stores app entries in the SQLite table application_data and tells registered listeners about
 * each save and removal. getInstance hands out one shared store; reads run raw SQL through query
 * and map every cursor row with the shared row mapper, while writes turn an entry into
 * ContentValues. replaceAll saves each given entry, then removes every stored row whose package
 * name is not in the list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppDataStore implements DataStore {

    private final SQLiteOpenHelper helper;
    /**
     * Callbacks are notified in registration order; a listener added twice is called twice, and
     * removeListener drops only its first occurrence.
     */
    private final ArrayList<ResultListener> listeners = new ArrayList<>();
    /**
     * Reads columns by position, so SELECT * must return them in the table's order: positions 2 to
     * 5 hold the size, the enabled flag (stored as 1 for true), the group name and the first
     * install time.
     */
    private static final RowMapper<AppEntry> rowMapper = new RowMapper<AppEntry>() {
        @Override
        public AppEntry map(Cursor cursor) {
            return new AppEntryBuilder(cursor.getString(0), cursor.getString(1), AppGroup.fromString(cursor.getString(4)))
                    .setSize(cursor.getLong(2))
                    .setEnabled(cursor.getInt(3) == 1)
                    .setFirstInstallTime(cursor.getLong(5))
                    .build();
        }
    };

    private static AppDataStore instance = null;

    private AppDataStore(Context context){
        helper = AppsDbHelper.getInstance(context);
    }

    /**
     * Checks for null both before and inside the class lock so only the first caller builds the
     * store; keeping the application context avoids holding on to a short-lived context.
     */
    public static AppDataStore getInstance(final Context context){
        if (instance == null)
            synchronized (AppDataStore.class){
                if (instance == null)
                    instance = new AppDataStore(context.getApplicationContext());
            }
        return instance;
    }

    /**
     * Maps rows from the start of the cursor, and an empty cursor gives an empty list; the caller
     * still owns the cursor and must close it.
     */
    public static List<AppEntry> readList(Cursor cursor){
        ArrayList<AppEntry> entries = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                // A row whose mapping throws IllegalArgumentException is logged and skipped, so
                // one bad row does not lose the rest.
                try {
                    entries.add(rowMapper.map(cursor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        return entries;
     }

    private ContentValues toContentValues(AppEntry appEntry){
        ContentValues values = new ContentValues();
        values.put("app_package_name", appEntry.getPackageName());
        values.put("app_name", appEntry.getName());
        values.put("app_size", appEntry.getSize());
        values.put("app_enabled", appEntry.isEnabled());
        values.put("app_group", appEntry.getGroup().getName());
        values.put("first_install_time", appEntry.getFirstInstallTime());
        return values;
    }

    private List<AppEntry> query(String sql){
        return query(sql, null);
    }

    private List<AppEntry> query(String sql, String[] args){
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, args);
        List<AppEntry> list = readList(cursor);
        cursor.close();
        return list;
    }

    /**
     * Builds the bind markers for an IN list: for example, 3 gives ?,?,? so each value is bound
     * separately rather than pasted into the SQL.
     */
    private static String placeholders(int count){
        return TextUtils.join(",", Collections.nCopies(count, "?"));
    }

    @Override
    public List<AppEntry> findByGroup(AppGroup group) {
        String sql = String.format("SELECT * FROM %s WHERE %s = ?", "application_data", "app_group");
        return query(sql, new String[]{group.getName()});
    }

    @Override
    public List<AppEntry> findByGroups(AppGroup... groups) {
        String[] groupStrings = new String[groups.length];
        for (int i = 0; i < groupStrings.length; i++){
            groupStrings[i] = groups[i].getName();
        }

        String sql = String.format("SELECT * FROM %s WHERE %s in (%s)",
                "application_data", "app_group", placeholders(groupStrings.length));
        return query(sql, groupStrings);
    }

    /**
     * A null entry is ignored; an insert that clashes with a unique constraint replaces the old
     * row, and listeners hear of it only when the insert does not report failure with -1.
     */
    public void save(AppEntry entry) {
        if (entry != null) {
            SQLiteDatabase database = helper.getWritableDatabase();
            if (database.insertWithOnConflict("application_data", null, toContentValues(entry), SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                for (ResultListener listener : listeners) {
                    listener.onAppSaved(entry);
                }
            }
        }
    }

    @Override
    public void addListener(ResultListener resultListener) {
        listeners.add(resultListener);
    }

    public void deleteByPackageName(String packageName) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Listeners receive the package name through onAppRemoved after each delete call.
        if (database.delete("application_data", "app_package_name = ?", new String[]{packageName}) != -1)
            for (ResultListener listener: listeners)
                listener.onAppRemoved(packageName);
    }

    @Override
    public void replaceAll(List<AppEntry> entries) {
        List<String> notIn = new ArrayList<>(entries.size());
        for (AppEntry entry: entries){
            save(entry);
            notIn.add(entry.getPackageName());
        }
        String clause = "";
        String[] args = new String[0];
        // With an empty list no WHERE clause is built, so every stored row is deleted.
        if (entries.size() > 0) {
            clause = String.format(" WHERE %s not in (%s)", "app_package_name", placeholders(notIn.size()));
            args = notIn.toArray(new String[0]);
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        if (listeners.size() > 0){
            // Delete one by one so listeners hear about each removed entry
            Cursor cursor = database.rawQuery(String.format("SELECT * FROM %s%s", "application_data", clause), args);
            List<AppEntry> deleting = readList(cursor);
            cursor.close();
            for (AppEntry stale: deleting) {
                deleteByPackageName(stale.getPackageName());
            }
        } else {
            database.execSQL(String.format("DELETE FROM %s%s", "application_data", clause), args);
        }
    }

    @Override
    public void removeListener(ResultListener resultListener) {
        listeners.remove(resultListener);
    }
}
