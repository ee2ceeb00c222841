/*
 * Checks, under Robolectric with the HostInput rule, that one data update run rebuilds the stored
 * app list from the installed packages and brings the game booster table in line with it. The test
 * first seeds a stale stored entry and stale table rows, then runs the update. It reads both
 * stores back into maps keyed by package name, so the comparisons do not depend on row order.
 */
package com.dravetra.speedbooster.clean.data.repo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.dravetra.speedbooster.clean.HostInput;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataStore;
import unnamed.AppEntry;
import unnamed.AppGroup;
import unnamed.GameBoosterContract;

@RunWith(RobolectricTestRunner.class)
public class DataUpdateServiceTest {

    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void appStartStoresInstalledAppsAndSyncsUserAppsIntoGameBooster() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostInput.install("com.example.alpha", "Alpha");
        HostInput.install("com.example.beta", "Beta");
        // The true flag installs this package as a system app with zero sizes; the expected
        // results keep it in the store under the system group and out of the game booster table.
        HostInput.install("com.example.system", "Sys", true, 0, 0, 0);
        // This stored entry and its game booster row belong to a package that is not installed,
        // and the expectations below require the update to drop both.
        AppDataStore.getInstance(app).save(new AppEntry("com.example.gone", "Gone", AppGroup.USER));
        app.getContentResolver().update(GameBoosterContract.BASE_URI,
                GameBoosterContract.buildValues("Gone", "com.example.gone"), null, null);
        app.getContentResolver().update(GameBoosterContract.BASE_URI,
                GameBoosterContract.buildValues("Alpha", "com.example.alpha"), null, null);
        // Sets alpha's gameboost_on to 2 through the per-package URI. Alpha is expected to keep 2
        // after the update, while beta, which had no row, comes out with 1.
        ContentValues isGame = new ContentValues();
        isGame.put("gameboost_on", 2);
        app.getContentResolver().update(
                GameBoosterContract.BASE_URI.buildUpon().appendPath("package").appendPath("com.example.alpha").build(),
                isGame, null, null);

        HostInput.runDataUpdate();

        Map<String, String> stored = new HashMap<>();
        for (AppEntry entry : AppDataStore.getInstance(app).findByGroups(AppGroup.values())) {
            stored.put(entry.getPackageName(), entry.getName() + "/" + entry.getGroup().getName());
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("com.example.alpha", "Alpha/user");
        expected.put("com.example.beta", "Beta/user");
        expected.put("com.example.system", "Sys/system");
        assertEquals(expected, stored);

        // Keyed by package name, so two rows for one package would collapse into one entry and the
        // test would see only the last value read.
        Map<String, Integer> games = new HashMap<>();
        Cursor cursor = app.getContentResolver().query(GameBoosterContract.BASE_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            games.put(cursor.getString(cursor.getColumnIndex("app_package_name")),
                    cursor.getInt(cursor.getColumnIndex("gameboost_on")));
        }
        cursor.close();
        Map<String, Integer> expectedGames = new HashMap<>();
        expectedGames.put("com.example.alpha", 2);
        expectedGames.put("com.example.beta", 1);
        assertEquals(expectedGames, games);
    }
}
