/*
 * Exposes four SQLite tables (apps_info, pre_install_app_info, game_booster, running_app) through
 * content URIs, routing every call by the integer code the static UriMatcher gives the URI. Reads
 * build raw SQL from each contract's BASE_QUERY plus a filter taken from the URI path, and attach
 * the URI to the cursor for change notifications. Writes use the helper's writable database, and
 * update on a whole-table URI performs an upsert keyed on app_package_name rather than a plain
 * UPDATE. applyBatch wraps the framework's per-operation dispatch in one transaction. onCreate
 * must run before any other method, since each one dereferences dbHelper.
 */
package com.dravetra.speedbooster.clean.data.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.AppsInfoContract;
import unnamed.AppsDbHelper;
import unnamed.DbUtils;
import unnamed.GameBoosterContract;
import unnamed.PreInstallAppContract;
import unnamed.RunningAppContract;

/**
 * A subclass of {@link ContentProvider} to provide query, insert,
 * update and delete operations to Apps database.
 */
public class AppsProvider extends ContentProvider
{
    /**
     * Assigned from the helper's shared instance in onCreate and null until then.
     */
    private AppsDbHelper dbHelper;
    /**
     * Built once in the static block; match returns NO_MATCH for unknown URIs, and that value hits
     * no case in any switch below.
     */
    private static UriMatcher uriMatcher;

    // The match codes registered here are the case labels of the switch statements below.
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "apps_info", 1);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "apps_info/#", 2);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "apps_info/package/*", 3);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "pre_install_app_info", 4);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "pre_install_app_info/#", 5);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "pre_install_app_info/package/*", 6);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "pre_install_app_info/enable/#", 7);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "game_booster", 8);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "game_booster/#", 9);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "game_booster/package/*", 10);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "game_booster/type/#", 11);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "running_app", 12);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "running_app/#", 13);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "running_app/package/*", 14);
        uriMatcher.addURI("com.dravetra.speedbooster.clean.apps.provider", "running_app/whitelist", 15);
    }

    public AppsProvider()
    {
        dbHelper = null;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException
    {
        ContentProviderResult[] results = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The framework calls this provider's insert, update and delete once per operation; an
            // exception from any of them skips setTransactionSuccessful, so endTransaction rolls
            // the whole batch back.
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return results;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int deletedRows = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Only the whole-table codes 1, 4, 8 and 12 delete; any other match returns 0 and sends no
        // notification. Observers are told through the table's contract URI.
        switch (uriMatcher.match(uri)) {
            case 1:
                deletedRows = db.delete("apps_info", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AppsInfoContract.getContentUri(), null);
                break;

            case 4:
                deletedRows = db.delete("pre_install_app_info", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(PreInstallAppContract.getContentUri(), null);
                break;

            case 8:
                deletedRows = db.delete("game_booster", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(GameBoosterContract.getContentUri(), null);
                break;

            case 12:
                deletedRows = db.delete("running_app", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(RunningAppContract.getContentUri(), null);
                break;
        }

        return deletedRows;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // id is declared in the case 1 block but its scope is the whole switch, so later cases
        // assign it without redeclaring. db.insert returns -1 on failure, so a failed insert or an
        // unmatched URI falls through to the throw below.
        switch (uriMatcher.match(uri)) {
            case 1:
                long id = db.insert("apps_info", null, contentValues);
                if (id > 0) {
                    // The returned URI is the contract base with the new row id appended, for
                    // example id 7 gives BASE_URI/7, and that row URI is also the one notified.
                    Uri newUri = ContentUris.withAppendedId(AppsInfoContract.BASE_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    return newUri;
                }
                break;

            case 4:
                id = db.insert("pre_install_app_info", null, contentValues);
                if (id > 0) {
                    Uri newUri = ContentUris.withAppendedId(
                            PreInstallAppContract.BASE_URI,
                            id
                    );
                    getContext().getContentResolver().notifyChange(newUri, null);
                    return newUri;
                }
                break;

            case 8:
                id = db.insert("game_booster", null, contentValues);
                if (id > 0) {
                    Uri newUri = ContentUris.withAppendedId(
                            GameBoosterContract.BASE_URI,
                            id
                    );
                    getContext().getContentResolver().notifyChange(newUri, null);
                    return newUri;
                }
                break;

            case 12:
                id = db.insert("running_app", null, contentValues);
                if (id > 0) {
                    Uri newUri = ContentUris.withAppendedId(
                            RunningAppContract.BASE_URI,
                            id
                    );
                    getContext().getContentResolver().notifyChange(newUri, null);
                    return newUri;
                }
                break;
        }
        throw new SQLiteException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate()
    {
        // Uses the helper's shared instance so every provider call reaches the same database
        // helper.
        dbHelper = AppsDbHelper.getInstance(getContext());
        return false;
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    )
    {
        // projection, selection, selectionArgs and sortOrder are never read; the rows and their
        // order come only from the URI.
        String querySQL = null;
        String[] queryArgs = null;

        switch (uriMatcher.match(uri)) {
            case 1:
                querySQL = AppsInfoContract.BASE_QUERY + " ORDER BY app_name ASC;";
                break;

            case 2:
                // The id segment comes from a "#" pattern, so it holds digits only; apps_info/5
                // gives BASE_QUERY + " WHERE _id = 5;".
                querySQL = AppsInfoContract.BASE_QUERY + " WHERE _id = " +
                        uri.getPathSegments().get(1) + ";";
                break;
            case 3:
                // Segments for apps_info/package/name are ["apps_info", "package", name], so index
                // 2 is the package, bound as a ? argument.
                querySQL = AppsInfoContract.BASE_QUERY + " WHERE app_package_name = ?;";
                queryArgs = new String[]{uri.getPathSegments().get(2)};
                break;

            case 4:
                querySQL = PreInstallAppContract.BASE_QUERY + ";";
                break;

            case 5:
                querySQL = PreInstallAppContract.BASE_QUERY + " WHERE _id = " +
                        uri.getPathSegments().get(1) + ";";
                break;
            case 6:
                // sqlEscapeString wraps the package in single quotes and doubles embedded ones, so
                // com.a'b becomes 'com.a''b'.
                querySQL = PreInstallAppContract.BASE_QUERY + " WHERE app_package_name = " +
                        DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2)) + ";";
                break;
            case 7:
                // The flag segment comes from "enable/#", so it holds digits only and is appended
                // as a bare number.
                querySQL = PreInstallAppContract.BASE_QUERY + " WHERE app_enable = "
                        + uri.getPathSegments().get(2) + ";";
                break;

            case 8:
                querySQL = GameBoosterContract.BASE_QUERY + " ORDER BY app_name ASC;";
                break;

            case 9:
                querySQL = GameBoosterContract.BASE_QUERY + " WHERE _id = " +
                        uri.getPathSegments().get(1) + ";";
                break;
            case 10:
                querySQL = GameBoosterContract.BASE_QUERY + " WHERE app_package_name = " +
                        DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2)) + ";";
                break;
            case 11:
                // Games are filtered by the numeric gameboost_on segment and then sorted by name
                // like the full list.
                querySQL = GameBoosterContract.BASE_QUERY + " WHERE gameboost_on = " +
                        uri.getPathSegments().get(2) + " ORDER BY app_name ASC;";
                break;

            case 12:
                // BASE_QUERY is used as is, with no filter, ordering or trailing semicolon added.
                querySQL = RunningAppContract.BASE_QUERY;
                break;
            case 13:
                querySQL = RunningAppContract.BASE_QUERY + " WHERE _id = ?;";
                queryArgs = new String[]{uri.getPathSegments().get(1)};
                break;
            case 14:
                querySQL = RunningAppContract.BASE_QUERY + " WHERE app_package_name = ?;";
                queryArgs = new String[]{uri.getPathSegments().get(2)};
                break;

            case 15:
                querySQL = RunningAppContract.getWhitelistQuery();
                break;
        }

        Cursor cursor = null;
        // Failures while opening the database or running the SQL are printed and swallowed, so
        // callers then receive null.
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(querySQL, queryArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null) {
            // The cursor registers for this URI and its descendants, so a notifyChange on it or on
            // a child such as an inserted row's URI lets observers requery.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] args)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int updateRows = 0;

        // Codes 1, 4, 8 and 12 ignore selection and args and upsert from contentValues: the first
        // VALUES entry is the existing _id for that package or NULL, and the values are
        // positional, so their order must match the table's column order.
        switch (uriMatcher.match(uri)) {
            case 1:
                String appName = contentValues.getAsString("app_name");
                String appPackageName = contentValues.getAsString("app_package_name");
                // app_uid must be present, because unboxing a missing Integer into int throws
                // NullPointerException.
                int appUid = contentValues.getAsInteger("app_uid");

                db.execSQL(
                        "INSERT OR REPLACE INTO apps_info VALUES ((SELECT _id FROM apps_info WHERE app_package_name = ?), ?, ?, ?);",
                        new Object[]{
                                appPackageName, appName, appPackageName, appUid
                        }
                );

                // execSQL returns no count, so the number of changed rows is taken from
                // DbUtils.changedRows on the same database.
                updateRows = DbUtils.changedRows(db);

                break;

            case 4:
                appName = contentValues.getAsString("app_name");
                appPackageName = contentValues.getAsString("app_package_name");
                appUid = contentValues.getAsInteger("app_uid");
                int appEnable = contentValues.getAsInteger("app_enable");

                db.execSQL(
                        "INSERT OR REPLACE INTO pre_install_app_info VALUES ((SELECT _id FROM pre_install_app_info WHERE app_package_name = ?), ?, ?, ?, ?);",
                        new Object[]{
                                appPackageName, appName, appPackageName, appUid, appEnable
                        }
                );

                updateRows = DbUtils.changedRows(db);

                break;

            case 8:
                appName = contentValues.getAsString("app_name");
                appPackageName = contentValues.getAsString("app_package_name");

                // The COALESCE keeps the stored gameboost_on for a known package and uses 1 for a
                // new one, so refreshing names never resets the flag. The bound values are the
                // package for the _id lookup, name, package and package for the flag lookup.
                db.execSQL(
                        "INSERT OR REPLACE INTO game_booster VALUES ((SELECT _id FROM game_booster WHERE app_package_name = ?), ?, ?, COALESCE((SELECT gameboost_on FROM game_booster WHERE app_package_name = ?), 1));",
                        new Object[]{
                                appPackageName, appName, appPackageName, appPackageName
                        }
                );

                updateRows = DbUtils.changedRows(db);

                break;

            case 10:
                // The package from the URI is always required; a caller selection is ANDed inside
                // parentheses so an OR in it cannot widen the match, for example "a=1 OR b=2"
                // gives app_package_name = 'p' AND (a=1 OR b=2).
                updateRows = db.update(
                        "game_booster",
                        contentValues,
                        "app_package_name = " +
                                DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2)) +
                                (!TextUtils.isEmpty(
                                        selection) ? " AND (" + selection + ')' : ""),
                        args
                );
                getContext().getContentResolver().notifyChange(
                        GameBoosterContract.getContentUri(),
                        null
                );
                break;

            case 12:
                appName = contentValues.getAsString("app_name");
                appPackageName = contentValues.getAsString("app_package_name");
                int appProcessId = contentValues.getAsInteger("app_process_id");

                // The stored app_white_list value is kept for a known package, and a new row
                // starts at 0.
                db.execSQL(
                        "INSERT OR REPLACE INTO running_app VALUES ((SELECT _id FROM running_app WHERE app_package_name = ?), ?, ?, ?, COALESCE((SELECT app_white_list FROM running_app WHERE app_package_name = ?), 0));",
                        new Object[]{
                                appPackageName, appName, appPackageName, appProcessId,
                                appPackageName
                        }
                );

                updateRows = DbUtils.changedRows(db);

                break;

            case 14:
                updateRows = db.update(
                        "running_app",
                        contentValues,
                        "app_package_name = "
                                + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2))
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')'
                                : ""),
                        args
                );
                getContext().getContentResolver().notifyChange(
                        RunningAppContract.getContentUri(),
                        null
                );
                break;
        }

        // This runs for every code, including unmatched ones; the upsert cases depend on it
        // because they send no other notification.
        getContext().getContentResolver().notifyChange(uri, null);

        return updateRows;
    }
}
