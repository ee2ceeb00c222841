/*
 * Shows the game boost screen: a grid of saved games read through a CursorLoader, with an add-apps
 * tile always placed last. Tapping that tile opens GameboostEditActivity. Tapping a game sets
 * selectedItem and boosting, starts MemoryCleanTask and runs a chained animation; when the
 * animation ends, the screen launches the game and finishes. While a boost runs, a scheduled
 * executor posts a text blink to the main-thread handler until onDestroy shuts the executor down.
 * A separate button broadcasts a home-screen shortcut request, and the shortcut_created preference
 * records that it was sent.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AnimatorUtils;
import unnamed.AppDetail;
import unnamed.GameBoosterContract;
import unnamed.AppPreferences;
import unnamed.ColorUtils;
import unnamed.FontHelper;
import unnamed.MemoryCleanTask;
import unnamed.TypefaceManager;
import unnamed.ViewUtils;

public class GameboostActivity extends BaseActivity {

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.game_boost_progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.game_boost_boosting_text) public TextView mBoostingText;
    @BindView(R.id.game_boost_grid_view) public GridViewWithHeaderAndFooter mGridView;
    @BindView(R.id.game_boost_center_title1) public TextView mCenterTitle1;
    @BindView(R.id.game_boost_center_title2) public TextView mCenterTitle2;
    @BindView(R.id.game_boost_circle_inner) public ImageView mIcon;
    @BindView(R.id.game_boost_circle_outer) public ImageView mOuterIcon;
    @BindView(R.id.ad_badge) public View adBadge;

    /**
     * Filled by the loader callbacks and read by updateCenterTitles, so it must exist before the
     * loader delivers data.
     */
    GameboostGridAdapter gridAdapter;
    /**
     * The game chosen for the current boost. startBoostAnimation, the title fade-out listener and
     * the end listener read its icon, label and packageName.
     */
    AppDetail selectedItem;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * blink executor run on the thread that owns the views.
     */
    Handler handler = new Handler();

    /**
     * Loads game entries from GameBoosterContract.getUri(2) through the support loader manager, under
     * the id R.id.id_game.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Null projection, selection and sort order ask the provider for all columns and rows
            // in its default order.
            return new CursorLoader(GameboostActivity.this, GameBoosterContract.getUri(2),
                null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader loader, Object cursor) {
            // The callbacks are declared with the raw type, so the cursor arrives as Object and is
            // cast here.
            loadItems(loader, (Cursor) cursor);
        }

        void loadItems(Loader<Cursor> loader, Cursor data) {
            ArrayList<AppDetail> items = new ArrayList<AppDetail>();
            // A null or empty cursor skips the loop, and the grid then holds only the add-apps
            // tile.
            if(data != null && data.getCount() > 0) {

                // The cursor starts before its first row, so moveToNext visits each row exactly
                // once.
                while (data.moveToNext()) {
                    items.add(GameBoosterContract.fromCursor(data));
                }
            }
            // The add-apps tile is appended after every game; updateCenterTitles relies on it
            // always being present.
            items.add(createAddAppsItem());
            gridAdapter.setItems(items);

            updateCenterTitles();
        }

        @Override public void onLoaderReset(Loader loader) {
        }

    };

    private static Intent createIntent(Context context) {
        return new Intent(context, GameboostActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gameboost;
    }

    @OnClick(R.id.add_game_shortcut) public void onClick() {
        createShortcut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The XML spin of the outer ring runs while the screen is idle. startBoostAnimation and
        // onDestroy both clear it.
        startRotateAnimation();

        setupToolbar();
        applyCenterTitleFonts();
        setupGridView();
        // The adapter starts with no items until onLoadFinished supplies them, and it is created
        // before initLoader because the callbacks write into it.
        gridAdapter = new GameboostGridAdapter(this, null);
        mGridView.setAdapter(gridAdapter);
        getSupportLoaderManager().initLoader(R.id.id_game, null, loaderCallbacks);
    }

    @Override
    protected void onDestroy() {
        // Destroying the loader stops further callbacks into an adapter and views that are going
        // away.
        getSupportLoaderManager().destroyLoader(R.id.id_game);
        // blinkExecutor stays null unless a boost has started. shutdownNow stops its repeating
        // task, so no more blinks are posted to this screen's views.
        if (blinkExecutor != null) {
            blinkExecutor.shutdownNow();
        }

        mOuterIcon.clearAnimation();
        mOuterIcon.setAnimation(null);
        super.onDestroy();
    }

    final void updateCenterTitles() {
        // Counts above 1 mean at least one game besides the add-apps tile. For example, two games
        // give a count of 3 and the boost/ready titles; no games give 1 and the add/game titles.
        boolean hasGameAdded = (gridAdapter != null && gridAdapter.getCount() > 1);

        if(hasGameAdded) {
            mCenterTitle1.setText(ColorUtils.getString(this, R.string.gameboost_top_boost));
            mCenterTitle2.setText(ColorUtils.getString(this, R.string.gameboost_top_ready));
        } else {
            mCenterTitle1.setText(ColorUtils.getString(this, R.string.gameboost_top_add));
            mCenterTitle2.setText(ColorUtils.getString(this, R.string.gameboost_top_game));
        }
    }

    private void setupToolbar() {
        // The framework title is hidden below, because mToolbarTitle shows the title with the
        // Proxima font instead.
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(ColorUtils.getString(this, R.string.gameboost_toolbar_title));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_color));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void applyCenterTitleFonts() {
        FontHelper.applyFont(mCenterTitle1, TypefaceManager.getInstance(this).getRobotoFonts());
        FontHelper.applyFont(mCenterTitle2, TypefaceManager.getInstance(this).getRobotoFonts());
    }

    /**
     * Runs before setAdapter in onCreate, so the footer is in place when the adapter is attached.
     */
    private void setupGridView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_gridview, null);
        mGridView.addFooterView(footerView);
        mGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Set when a boost starts and never cleared, because the screen finishes once the boost
     * animation ends. Every tap after the first boost is ignored.
     */
    boolean boosting = false;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(boosting)
                return;

            // The null check skips positions that yield no AppDetail.
            final AppDetail item = (AppDetail)mGridView.getAdapter().getItem(position);
            if(item != null) {
                // createAddAppsItem marks the add-apps tile with checked, so a checked item opens
                // the edit screen instead of boosting.
                if (item.checked) {
                    GameboostEditActivity.startActivity(GameboostActivity.this);
                } else {
                    // selectedItem must be set before startBoostAnimation, which reads its icon
                    // straight away.
                    selectedItem = item;
                    boosting = true;
                    startBoostAnimation();

                    // The memory clean is not awaited; the game launch depends only on the
                    // animation ending.
                    new MemoryCleanTask(GameboostActivity.this).execute(new Void[0]);
                }
            }
        }
    };

    /**
     * The icon is preset because this item has no packageName, so GameboostGridAdapter.getView
     * never looks it up in PackageManager.
     */
    final AppDetail createAddAppsItem() {
        AppDetail item = new AppDetail();
        item.checked = true;
        item.icon = ContextCompat.getDrawable(this, R.drawable.ic_add_apps);
        return item;
    }

    /**
     * Total run is about 2400 ms: a 200 ms title fade-out, a 200 ms fade-in, then 2000 ms of
     * progress fill alongside the ring turning 1440 degrees, which is four full turns.
     */
    final void startBoostAnimation() {
        scheduleBlinkAnimation();

        mIcon.setImageDrawable(selectedItem.icon);
        // Clearing the XML spin leaves rotation of mOuterIcon to the ObjectAnimator alone.
        mOuterIcon.clearAnimation();
        mOuterIcon.setAnimation(null);

        Animator segment1 = AnimatorUtils.playTogether(new Animator[]{
                AnimatorUtils.fadeIn(mBoostingText).setDuration(200),
                AnimatorUtils.fadeIn(mCenterTitle2).setDuration(200)
        });

        Animator segment2 = AnimatorUtils.playTogether(new Animator[]{
                createProgressAnimator(),
                AnimatorUtils.animateWithInterpolator(
                        mOuterIcon, new AccelerateDecelerateInterpolator(),
                        new PropertyValuesHolder[]{AnimatorUtils.rotationHolder(0.0f, 1440.0f)}
                ).setDuration(2000)
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
            createTitleFadeOutAnimator(),
            segment1,
            segment2
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // getLaunchIntentForPackage returns null for a package with no launcher entry,
                    // and startActivity then throws the NullPointerException caught below. The
                    // screen finishes either way.
                    startActivity(getPackageManager().getLaunchIntentForPackage(selectedItem.packageName));
                } catch(NullPointerException npe) {
                    // no launch intent for the selected package
                }
                finish();
            }
        });
        animatorSet.start();
    }

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // The evaluator produces Integer values, so the cast matches what setProgress needs.
            mProgressBar.setProgress((Integer) animator.getAnimatedValue());
        }
    };

    private TypeEvaluator<Integer> evaluator = new TypeEvaluator() {
        public Integer evaluate(float fraction, Object startValue, Object endValue) {
            // The result is measured from zero, not from startValue, which gives the right values
            // only for the 0 to 100 range used by createProgressAnimator. For example, at fraction
            // 0.505 it computes Math.round(100 * 0.505) = 51.
            return evaluateInteger(fraction, (Integer) startValue, (Integer) endValue);
        }

        public Integer evaluateInteger(float fraction, Integer startValue, Integer endValue) {
            int diff = endValue - startValue;
            return Math.round(diff * fraction);
        }
    };

    private Animator createProgressAnimator() {
        // Runs linearly from 0 to 100 over 2000 ms, about one percent every 20 ms, so the bar
        // fills as the 2000 ms ring rotation finishes.
        ValueAnimator result = new ValueAnimator();
        result.setObjectValues(0, 100);
        result.setEvaluator(evaluator);
        result.addUpdateListener(animatorUpdateListener);
        result.setInterpolator(new LinearInterpolator());
        result.setDuration(2000);
        return result;
    }

    private Animator createTitleFadeOutAnimator() {
        AnimatorSet result = new AnimatorSet();
        result.playTogether(
            AnimatorUtils.fadeOut(mCenterTitle1).setDuration(200),
            AnimatorUtils.fadeOut(mCenterTitle2).setDuration(200)
        );
        result.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // mBoostingText is made visible at alpha 0 so the next segment's fade-in reveals
                // it. Title 2 becomes the game label plus "...", for example "Chess...", and fades
                // back in.
                ViewUtils.show(mBoostingText);
                ViewUtils.show(mProgressBar);
                mBoostingText.setAlpha(0.0f);
                mCenterTitle1.setText("");
                mCenterTitle2.setText(selectedItem.label + "...");
            }
        });
        return result;
    }

    /**
     * Runs the blink until this screen is destroyed.
     */
    ScheduledExecutorService blinkExecutor;

    /**
     * Starts at once and repeats every 500 ms after each run returns. Since run only posts, each
     * 250 ms fade-in plus 250 ms fade-out blink roughly meets the next.
     */
    private void scheduleBlinkAnimation() {
        blinkExecutor = Executors.newScheduledThreadPool(2);
        blinkExecutor.scheduleWithFixedDelay(new Runnable() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            final void blinkText() {
                // A new AnimatorSet is built on every tick, so no animator is shared between
                // ticks.
                List<Animator> animators = new ArrayList<Animator>();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mBoostingText, "alpha", 0.0f, 1.0f);
                animator1.setDuration(250);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBoostingText, "alpha", 1.0f, 0.0f);
                animator2.setDuration(250);
                animators.add(animator1);
                animators.add(animator2);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(animators);
                animatorSet.start();
            }

            @Override
            public void run() {
                // Animators must start on the main thread, so the executor thread only posts to
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        blinkText();
                    }
                });
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    private void startRotateAnimation() {
        Animation rotateCircleAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_circle);
        mOuterIcon.setAnimation(rotateCircleAnimation);
        mOuterIcon.startAnimation(rotateCircleAnimation);
    }

    private void createShortcut() {
        try {
            // The preference makes the broadcast go out at most once. Later taps show the same
            // toast without sending it again.
            final boolean createdYet = AppPreferences.INSTANCE.getBoolean("shortcut_created", false);
            if(!createdYet) {
                sendBroadcast(createShortcutIntent(ColorUtils.getString(this, R.string.gameboost_shortcut_name), createShortcutTargetIntent()));
                AppPreferences.INSTANCE.putBoolean("shortcut_created", true);
                showToast(getString(R.string.gameboost_shortcut_created));
            } else {
                showToast(getString(R.string.gameboost_shortcut_created));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private Intent createShortcutIntent(String title, Intent targetIntent) {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.game_launcher));
        // Setting "duplicate" to false asks the launcher not to add a second icon if one with the
        // same name exists.
        intent.putExtra("duplicate", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // This is the launcher's install-shortcut broadcast action, so the intent is sent with
        // sendBroadcast rather than started.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        return intent;
    }
    /**
     * The shortcut opens GameBoostPreShortcutActivity, which starts GameboostShortcutActivity in a
     * fresh task.
     */
    private Intent createShortcutTargetIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(this, GameBoostPreShortcutActivity.class.getName());
        return intent;
    }
}
