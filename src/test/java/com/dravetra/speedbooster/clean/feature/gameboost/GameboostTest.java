/*
 * Runs the game boost screens end to end under Robolectric with two installed apps, Racer and
 * Notes. markGame flags a package through the GameBoosterContract content provider, and a screen
 * opened after that call lists the package in its game grid, so each test marks first and opens
 * second. The screens fill their lists after opening, so every read is guarded by a waitFor on an
 * adapter count. labels() turns any adapter into a string list with "+" for checked items, which
 * is how the add tile shows up in the asserted lists.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import static com.dravetra.speedbooster.clean.HostInput.fromHome;
import static com.dravetra.speedbooster.clean.HostInput.install;
import static com.dravetra.speedbooster.clean.HostInput.open;
import static com.dravetra.speedbooster.clean.HostInput.runDataUpdate;
import static com.dravetra.speedbooster.clean.HostInput.runProcess;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.ui.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppDetail;
import unnamed.GameBoosterContract;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostInput.ProcessMemoryShadow.class)
public class GameboostTest {

    /**
     * As a JUnit rule the HostInput instance wraps each test, and the tests call the static
     * helpers imported from it.
     */
    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both installs come before runDataUpdate, so the update sees both packages and either one can
     * then be marked as a game.
     */
    @Before
    public void setUp() throws Exception {
        install("com.example.racer", "Racer");
        install("com.example.notes", "Notes");
        runDataUpdate();
    }

    /**
     * Writes gameboost_on = 2 to the provider row for the package; the tests show that afterwards
     * the package is listed in the game grid and in the edit screen's game list.
     */
    private void markGame(String packageName) {
        ContentValues values = new ContentValues();
        values.put("gameboost_on", 2);
        app.getContentResolver().update(GameBoosterContract.BASE_URI.buildUpon().appendPath("package")
                .appendPath(packageName).build(), values, null, null);
    }

    /**
     * Collects one label per non-null adapter item and uses "+" for an item whose checked flag is
     * set; a grid holding Racer and the add tile yields ["Racer", "+"].
     */
    private static List<String> labels(AdapterView<?> grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            AppDetail item = (AppDetail) grid.getAdapter().getItem(i);
            if (item != null) {
                labels.add(item.checked ? "+" : item.label);
            }
        }
        return labels;
    }

    /**
     * Opens the game grid with no intent and returns once the adapter has an item; the add tile
     * alone meets that, so it also returns when no game is marked.
     */
    private static GameboostActivity openGames() throws Exception {
        final GameboostActivity activity = open(GameboostActivity.class, null).get();
        waitFor(() -> activity.gridAdapter.getCount() > 0);
        return activity;
    }

    @Test
    public void gameListShowsTheGamesAndTheAddTileWithTitlesFollowingTheCount() throws Exception {
        Intent next = fromHome(R.id.top_control_buttons_game);
        final GameboostActivity empty = open(GameboostActivity.class, next).get();
        waitFor(() -> empty.gridAdapter.getCount() > 0);
        assertEquals(Arrays.asList("+"), labels(empty.mGridView));
        assertEquals(app.getString(R.string.gameboost_top_add), empty.mCenterTitle1.getText().toString());
        assertEquals(app.getString(R.string.gameboost_top_game), empty.mCenterTitle2.getText().toString());

        markGame("com.example.racer");
        // A second screen opened after the mark lists Racer before the add tile, and its titles
        // switch to the boost text.
        GameboostActivity games = openGames();
        assertEquals(Arrays.asList("Racer", "+"), labels(games.mGridView));
        assertEquals(app.getString(R.string.gameboost_top_boost), games.mCenterTitle1.getText().toString());
        assertEquals(app.getString(R.string.gameboost_top_ready), games.mCenterTitle2.getText().toString());
    }

    @Test
    public void boostingAGameKillsTheOtherAppsAnimatesAndLaunchesTheGame() throws Exception {
        markGame("com.example.racer");
        runProcess("com.example.notes", 4101, 1000);
        final GameboostActivity activity = open(GameboostActivity.class, null).get();
        // Waiting for exactly two items, Racer then the add tile, makes the click at position 0
        // hit Racer.
        waitFor(() -> activity.gridAdapter.getCount() == 2);
        activity.mGridView.performItemClick(null, 0, 0);
        // The kill is waited for rather than checked right after the click; the shadow
        // ActivityManager then records Notes as the background package it was asked to kill.
        waitFor(() -> ShadowProcess.wasKilled(4101));
        assertEquals("com.example.notes", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // Advances the main looper clock by three seconds so the boost animation ends, which is
        // when the title reads "Racer...", progress is 100 and the game is launched before the
        // screen finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Racer...", activity.mCenterTitle2.getText().toString());
        assertEquals(100, activity.mProgressBar.getProgress());
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.racer", launched.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editMarksAndUnmarksGamesAndTheGameListsFollow() throws Exception {
        markGame("com.example.racer");
        GameboostActivity games = openGames();
        // Position 1 is the add tile after Racer; clicking it starts the edit screen, and that
        // intent is reused to open GameboostEditActivity.
        games.mGridView.performItemClick(null, 1, 0);
        Intent next = shadowOf(games).getNextStartedActivity();
        final GameboostEditActivity edit = open(GameboostEditActivity.class, next).get();
        waitFor(() -> edit.gamesAdapter.getCount() == 1 && edit.appsAdapter.getCount() == 1);
        assertEquals(Arrays.asList("Racer"), labels(edit.mGamesList));
        assertEquals(Arrays.asList("Notes"), labels(edit.mAppsList));

        // Ticking Notes in the app list moves it into the game list, ahead of Racer.
        click(edit.mAppsList, 0);
        waitFor(() -> edit.gamesAdapter.getCount() == 2 && edit.appsAdapter.getCount() == 0);
        assertEquals(Arrays.asList("Notes", "Racer"), labels(edit.mGamesList));
        // Position 1 of the game list is now Racer, so this unmarks it and leaves Notes as the
        // only game.
        click(edit.mGamesList, 1);
        waitFor(() -> edit.gamesAdapter.getCount() == 1 && edit.appsAdapter.getCount() == 1);
        assertEquals(Arrays.asList("Notes"), labels(edit.mGamesList));

        assertEquals(Arrays.asList("Notes", "+"), labels(openGames().mGridView));
    }

    /**
     * Builds the row view through the adapter so the click carries a real view, whereas the grid
     * clicks pass null.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    @Test
    public void shortcutIsCreatedOnceAndOpensThePanelThatBoostsAGame() throws Exception {
        markGame("com.example.racer");
        // Runs a Notes process with pid 4102 and 150 * 1024 = 153600; the panel later shows an
        // available size text starting with "150 ".
        runProcess("com.example.notes", 4102, 150 * 1024);
        GameboostActivity games = openGames();
        // Two clicks produce a single INSTALL_SHORTCUT broadcast, as asserted below, so the second
        // click sends nothing.
        games.findViewById(R.id.add_game_shortcut).performClick();
        games.findViewById(R.id.add_game_shortcut).performClick();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
        assertEquals(app.getString(R.string.gameboost_shortcut_name), broadcasts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(app.getString(R.string.gameboost_shortcut_created), ShadowToast.getTextOfLatestToast());

        // The intent packed in the broadcast opens the trampoline, which forwards to
        // GameboostShortcutActivity and finishes.
        Intent shortcut = broadcasts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        GameBoostPreShortcutActivity trampoline = open(GameBoostPreShortcutActivity.class, shortcut).get();
        Intent panelIntent = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(GameboostShortcutActivity.class.getName(), panelIntent.getComponent().getClassName());
        assertTrue(trampoline.isFinishing());

        ActivityController<GameboostShortcutActivity> controller = open(GameboostShortcutActivity.class, panelIntent);
        final GameboostShortcutActivity panel = controller.get();
        waitFor(() -> panel.gridAdapter.getCount() > 0 && panel.mAvailableSize.getText().toString().startsWith("150 "));
        assertEquals(Arrays.asList("Racer", "+"), labels(panel.mGridView));
        // Calls the panel's click handler directly with position 0, which is Racer.
        panel.onItemClick(panel.mGridView, null, 0, 0);
        waitFor(() -> ShadowProcess.wasKilled(4102));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("com.example.racer", shadowOf(panel).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(panel.isFinishing());
        // Tears the first panel down and drains the main looper before a second panel opens from
        // the same intent.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        GameboostShortcutActivity home = open(GameboostShortcutActivity.class, panelIntent).get();
        home.mHomeButton.performClick();
        assertEquals(SplashActivity.class.getName(), HostInput.nextActivity());
        assertTrue(home.isFinishing());
    }
}
