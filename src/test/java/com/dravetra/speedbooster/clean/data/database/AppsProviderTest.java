/*
 * Exercises AppsProvider through a ContentResolver across its four tables. It covers inserts,
 * updates on the base URI that add a row or replace one by package name, and queries by row id,
 * package, enabled state or whitelist. rows() flattens each result into a string, so a single
 * assertion covers both the order and the values. The last test checks that a batch that fails
 * partway leaves none of its writes behind. HostInput sets up a new provider before each test, so
 * rows from another test do not carry over.
 */
package com.dravetra.speedbooster.clean.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.dravetra.speedbooster.clean.HostInput;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppsInfoContract;
import unnamed.GameBoosterContract;
import unnamed.PreInstallAppContract;
import unnamed.RunningAppContract;

@RunWith(RobolectricTestRunner.class)
public class AppsProviderTest {

    @Rule
    public final HostInput host = new HostInput();
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Takes name and value pairs and stores every value as a string, so values("app_uid", 10001)
     * puts "10001". An odd number of arguments throws on the missing last value.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }

    /** Each row of the cursor as "column=value,..." joined by ";", then closes it. */
    private static String rows(Cursor cursor, String... columns) {
        // Two rows of one column give "app_name=Alpha,;app_name=Zeta 2,;", and no rows give an
        // empty string. A column missing from the cursor makes getColumnIndexOrThrow throw.
        StringBuilder text = new StringBuilder();
        while (cursor.moveToNext()) {
            for (String column : columns) {
                text.append(column).append('=').append(cursor.getString(cursor.getColumnIndexOrThrow(column))).append(',');
            }
            text.append(';');
        }
        cursor.close();
        return text.toString();
    }

    private String query(Uri uri, String... columns) {
        // Asks for all columns, with no selection and the provider's default order.
        return rows(resolver.query(uri, null, null, null, null), columns);
    }

    private static Uri path(Uri base, String... segments) {
        // Appends each segment in turn, so base with "package" and "com.alpha" becomes
        // base/package/com.alpha.
        Uri.Builder builder = base.buildUpon();
        for (String segment : segments) {
            builder.appendPath(segment);
        }
        return builder.build();
    }

    @Test
    public void appsInfoInsertQueryUpsertAndDelete() {
        // The insert returns the new row's URI, which is queried by id below.
        Uri zeta = resolver.insert(AppsInfoContract.BASE_URI, values("app_name", "Zeta", "app_package_name", "com.zeta", "app_uid", 10001));
        assertNotNull(zeta);
        // An update on the base URI with a new package adds a row. With a known package it
        // replaces that row's fields, so com.zeta ends up as Zeta 2 with uid 10003 and no third
        // row exists.
        resolver.update(AppsInfoContract.BASE_URI, values("app_name", "Alpha", "app_package_name", "com.alpha", "app_uid", 10002), null, null);
        resolver.update(AppsInfoContract.BASE_URI, values("app_name", "Zeta 2", "app_package_name", "com.zeta", "app_uid", 10003), null, null);

        // The rows do not come back in insertion order: Alpha, added second, is listed first.
        assertEquals("app_name=Alpha,;app_name=Zeta 2,;", query(AppsInfoContract.BASE_URI, "app_name"));
        // The URI from the first insert still points at the same row after the upsert.
        assertEquals("app_uid=10003,;", query(zeta, "app_uid"));
        assertEquals("app_name=Alpha,;", query(path(AppsInfoContract.BASE_URI, "package", "com.alpha"), "app_name"));

        assertEquals(1, resolver.delete(AppsInfoContract.BASE_URI, "app_package_name = ?", new String[]{"com.zeta"}));
        assertEquals("app_name=Alpha,;", query(AppsInfoContract.BASE_URI, "app_name"));
    }

    @Test
    public void preInstalledAppsByIdPackageAndEnabledState() {
        resolver.insert(PreInstallAppContract.BASE_URI, values("app_name", "Clock", "app_package_name", "com.clock", "app_uid", 1, "app_enable", 1));
        resolver.update(PreInstallAppContract.BASE_URI, values("app_name", "Radio", "app_package_name", "com.radio", "app_uid", 2, "app_enable", 0), null, null);

        // The enable/0 path selects only the rows whose app_enable is 0.
        assertEquals("app_name=Radio,;", query(path(PreInstallAppContract.BASE_URI, "enable", "0"), "app_name"));
        // Clock was inserted first, so its row id is 1.
        assertEquals("app_name=Clock,;", query(ContentUris.withAppendedId(PreInstallAppContract.BASE_URI, 1), "app_name"));
        assertEquals("app_uid=2,;", query(path(PreInstallAppContract.BASE_URI, "package", "com.radio"), "app_uid"));

        assertEquals(1, resolver.delete(PreInstallAppContract.BASE_URI, "app_enable = ?", new String[]{"0"}));
        assertEquals("app_name=Clock,;", query(PreInstallAppContract.BASE_URI, "app_name"));
    }

    @Test
    public void gameBoosterUpsertKeepsTheGameFlagThatThePackageUpdateSet() {
        // buildValues supplies a name and a package. The gameboost_on of 1 asserted below shows
        // the value a new row gets.
        resolver.update(GameBoosterContract.BASE_URI, GameBoosterContract.buildValues("Racer", "com.racer"), null, null);
        resolver.update(GameBoosterContract.BASE_URI, GameBoosterContract.buildValues("Notes", "com.notes"), null, null);
        resolver.update(path(GameBoosterContract.BASE_URI, "package", "com.racer"), values("gameboost_on", 2), null, null);
        // This upsert renames Racer to Racer HD but keeps the gameboost_on of 2 that the package
        // update set.
        resolver.update(GameBoosterContract.BASE_URI, GameBoosterContract.buildValues("Racer HD", "com.racer"), null, null);

        // getUri(2) selects rows by gameboost_on rather than by id, since id 2 is Notes while this
        // query returns only Racer HD.
        assertEquals("app_name=Racer HD,;", query(GameBoosterContract.getUri(2), "app_name"));
        assertEquals("app_name=Notes,gameboost_on=1,;app_name=Racer HD,gameboost_on=2,;",
                query(GameBoosterContract.BASE_URI, "app_name", "gameboost_on"));
        assertEquals("app_package_name=com.notes,;", query(path(GameBoosterContract.BASE_URI, "package", "com.notes"), "app_package_name"));
        assertEquals("app_package_name=com.racer,;", query(ContentUris.withAppendedId(GameBoosterContract.BASE_URI, 1), "app_package_name"));

        // Deleting rows where gameboost_on is 1 removes only Notes.
        assertEquals(1, resolver.delete(GameBoosterContract.BASE_URI, "gameboost_on = ?", new String[]{"1"}));
        assertEquals("app_name=Racer HD,;", query(GameBoosterContract.BASE_URI, "app_name"));
    }

    @Test
    public void runningAppsWhitelistByIdAndPackage() {
        resolver.insert(RunningAppContract.BASE_URI, values("app_name", "Mail", "app_package_name", "com.mail", "app_process_id", 100, "app_white_list", 0));
        resolver.update(RunningAppContract.BASE_URI, values("app_name", "Chat", "app_package_name", "com.chat", "app_process_id", 200), null, null);
        resolver.update(path(RunningAppContract.BASE_URI, "package", "com.chat"), values("app_white_list", 1), null, null);
        // This upsert changes Chat's process id to 201 and keeps the whitelist flag, as the
        // whitelist query returning 201 shows.
        resolver.update(RunningAppContract.BASE_URI, values("app_name", "Chat", "app_package_name", "com.chat", "app_process_id", 201), null, null);

        assertEquals("app_process_id=201,;", query(path(RunningAppContract.BASE_URI, "whitelist"), "app_process_id"));
        // Mail was inserted first, so its row id is 1.
        assertEquals("app_name=Mail,;", query(ContentUris.withAppendedId(RunningAppContract.BASE_URI, 1), "app_name"));
        assertEquals("app_white_list=1,;", query(path(RunningAppContract.BASE_URI, "package", "com.chat"), "app_white_list"));

        assertEquals(1, resolver.delete(RunningAppContract.BASE_URI, "app_package_name = ?", new String[]{"com.mail"}));
        assertEquals("app_name=Chat,;", query(RunningAppContract.BASE_URI, "app_name"));
    }

    @Test
    public void aFailingBatchLeavesNothingBehind() throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The first operation upserts Racer. The second inserts on the getUri(1) URI, which does
        // not accept inserts, so the batch throws there.
        ops.add(ContentProviderOperation.newUpdate(GameBoosterContract.BASE_URI)
                .withValues(GameBoosterContract.buildValues("Racer", "com.racer")).build());
        ops.add(ContentProviderOperation.newInsert(GameBoosterContract.getUri(1))
                .withValues(GameBoosterContract.buildValues("Notes", "com.notes")).build());
        try {
            resolver.applyBatch("com.dravetra.speedbooster.clean.apps.provider", ops);
            fail("an insert on a URI without insert must throw");
        } catch (SQLiteException expected) {
            // the insert failed: the upsert before it is rolled back with it
        }
        // The empty string means no rows: the first operation's row was undone together with the
        // failing one.
        assertEquals("", query(GameBoosterContract.BASE_URI, "app_name"));
    }
}
