/*
 * Singleton SQLiteOpenHelper for "apps.db". It creates every table from one list of column
 * definitions and drops and recreates all of them on a version change. Each entry in that list is
 * the table name followed by its column list, which both onCreate and onUpgrade depend on.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: the AppsProvider tables and application_data of AppDataStore. The
 * column order is the one the provider's positional INSERT OR REPLACE and AppDataStore's row
 * mapper rely on.
 */
public class AppsDbHelper extends SQLiteOpenHelper {

    /**
     * Each entry must start with the bare table name followed by a space, because onUpgrade cuts
     * the name off at the first space. app_package_name is UNIQUE or PRIMARY KEY in every table,
     * so each table holds at most one row per package.
     */
    private static final String[] TABLES = {
            "apps_info (_id INTEGER PRIMARY KEY, app_name TEXT, app_package_name TEXT UNIQUE,"
                    + " app_uid INTEGER)",
            "pre_install_app_info (_id INTEGER PRIMARY KEY, app_name TEXT,"
                    + " app_package_name TEXT UNIQUE, app_uid INTEGER, app_enable INTEGER)",
            "game_booster (_id INTEGER PRIMARY KEY, app_name TEXT, app_package_name TEXT UNIQUE,"
                    + " gameboost_on INTEGER)",
            "running_app (_id INTEGER PRIMARY KEY, app_name TEXT, app_package_name TEXT UNIQUE,"
                    + " app_process_id INTEGER, app_white_list INTEGER)",
            "application_data (app_package_name TEXT PRIMARY KEY, app_name TEXT, app_size INTEGER,"
                    + " app_enabled INTEGER, app_group TEXT, first_install_time INTEGER)"
    };

    private static AppsDbHelper instance;

    private AppsDbHelper(Context context) {
        // Schema version 1; raising it runs onUpgrade, which discards every stored row.
        super(context, "apps.db", null, 1);
    }

    public static synchronized AppsDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppsDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // For example, the first entry becomes "CREATE TABLE apps_info (_id INTEGER PRIMARY
            // KEY, ...)".
            db.execSQL("CREATE TABLE " + table);
        }
    }

    /**
     * The tables hold only what can be read again from the package manager, so an upgrade starts
     * them afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            // For example, "apps_info (_id ...)" yields "apps_info", so the statement is "DROP
            // TABLE IF EXISTS apps_info".
            db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
        }
        onCreate(db);
    }
}
