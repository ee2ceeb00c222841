/*
 * Builds a screen with two lists of the same kind: one backed by the rows stored with the game
 * type, the other by the rows stored with the app type. Each list has its own cursor loader, and
 * onLoadFinished tells them apart by loader id. A tap writes the opposite type for that package
 * through the content resolver. Both loaders are then restarted so that each list shows its new
 * contents.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;

import unnamed.AppDetail;
import unnamed.ColorUtils;
import unnamed.FontHelper;
import unnamed.GameBoosterContract;
import unnamed.TypefaceManager;

/**
 * Edits the game boost list: the added games on top, the other user apps below. A tap moves the
 * app to the other list by writing its gameboost_on type to the game_booster table (2 for a game,
 * 1 for any other app), which the game boost screens load.
 */
public class GameboostEditActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Stored in gameboost_on and also passed to GameBoosterContract.getUri to choose which rows a
     * loader reads.
     */
    private static final int TYPE_APP = 1;
    private static final int TYPE_GAME = 2;

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.gameboost_edit_games_list) public ListView mGamesList;
    @BindView(R.id.gameboost_edit_apps_list) public ListView mAppsList;

    GameboostEditAdapter gamesAdapter;
    GameboostEditAdapter appsAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GameboostEditActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gameboost_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The adapters start with no items and are filled when their loaders finish.
        gamesAdapter = new GameboostEditAdapter(this, null);
        appsAdapter = new GameboostEditAdapter(this, null);
        mGamesList.setAdapter(gamesAdapter);
        mAppsList.setAdapter(appsAdapter);
        // The games use the game boost screens' loader id, the other apps their list's id.
        getSupportLoaderManager().initLoader(R.id.id_game, null, this);
        getSupportLoaderManager().initLoader(R.id.gameboost_edit_apps_list, null, this);
    }

    @Override
    protected void onDestroy() {
        // Both loaders are torn down before the activity ends, using the same ids they were
        // started with.
        getSupportLoaderManager().destroyLoader(R.id.id_game);
        getSupportLoaderManager().destroyLoader(R.id.gameboost_edit_apps_list);
        super.onDestroy();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(ColorUtils.getString(this, R.string.gameboost_toolbar_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * The adapters' item ids are all 0, so the app is taken by position from the tapped list. Both
     * lists are then loaded again.
     */
    @OnItemClick({R.id.gameboost_edit_games_list, R.id.gameboost_edit_apps_list})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppDetail item = (AppDetail) parent.getAdapter().getItem(position);
        ContentValues values = new ContentValues();
        // A tap in the games list stores TYPE_APP, and a tap in the apps list stores TYPE_GAME, so
        // the app always moves to the other list.
        values.put("gameboost_on", parent == mGamesList ? TYPE_APP : TYPE_GAME);
        // Only that package's row is changed, addressed as BASE_URI/package/<packageName>.
        getContentResolver().update(GameBoosterContract.BASE_URI.buildUpon()
                .appendPath("package").appendPath(item.packageName).build(), values, null, null);
        // Both lists are reloaded, because the app leaves one list and joins the other.
        getSupportLoaderManager().restartLoader(R.id.id_game, null, this);
        getSupportLoaderManager().restartLoader(R.id.gameboost_edit_apps_list, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The games loader id reads TYPE_GAME rows. Any other id, including the apps list id,
        // reads TYPE_APP rows.
        return new CursorLoader(this, GameBoosterContract.getUri(id == R.id.id_game ? TYPE_GAME : TYPE_APP),
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        ArrayList<AppDetail> items = new ArrayList<>();
        // A null cursor gives an empty list, which clears that adapter.
        if (data != null) {
            // Rewinding starts the read at the first row even when the cursor has been read
            // before.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                items.add(GameBoosterContract.fromCursor(data));
            }
        }
        (loader.getId() == R.id.id_game ? gamesAdapter : appsAdapter).setItems(items);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
