/*
 * Runs a shortcut screen that lists saved games in a grid and boosts one before launching it. On
 * create, a background task finds killable apps, and a second task adds up their memory, which is
 * then counted up in the available-size label. A cursor loader fills the grid with the stored game
 * rows plus a trailing add item. Tapping the add item opens the edit screen. Tapping any other
 * item starts a memory clean, fades the controls, runs a two-second progress count while the
 * titles pulse, then launches that app and finishes. The boostStarted flag allows one boost per
 * screen, and onDestroy stops the loader and the pulse executor.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.IntentCompat;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.SplashActivity;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AnimatorUtils;
import unnamed.AppDetail;
import unnamed.AppProcessInfo;
import unnamed.GameBoosterContract;
import unnamed.FontHelper;
import unnamed.KillableAppsTask;
import unnamed.MemoryCleanTask;
import unnamed.MemoryFormatter;
import unnamed.ProcessMemoryTask;
import unnamed.TypefaceManager;
import unnamed.ViewUtils;

public class GameboostShortcutActivity extends BaseActivity {
  /**
   * Set on the first boosting tap and never cleared, so later grid taps are ignored for the rest
   * of this screen's life.
   */
  private boolean                 boostStarted   = false;
  @BindView(R.id.gameboost_shortcut_gridview) public GridView mGridView;
  @BindView(R.id.gameboost_shortcut_home) public ImageButton  mHomeButton;
  @BindView(R.id.gameboost_shortcut_title1) public TextView   mTitle1;
  @BindView(R.id.gameboost_shortcut_title2) public TextView   mTitle2;
  @BindView(R.id.gameboost_shortcut_icon) public ImageView    mIcon;
  @BindView(R.id.gameboost_shortcut_icon_thunder) public View mIconThunder;
  @BindView(R.id.gameboost_shortcut_progressbar) public ProgressBar    mProgressBar;
  @BindView(R.id.gameboost_shortcut_available_size) public TextView    mAvailableSize;
  @BindView(R.id.gameboost_shortcut_memory_available) public TextView  mMemoryAvailableText;
  GameboostShortcutGridAdapter gridAdapter;
  Handler          handler = new Handler();
  AppDetail        selectedItem;
  /**
   * Sum of the values from ProcessMemoryTask; startMemoryAnimator multiplies it by 1024 before
   * formatting.
   */
  long             totalMemory;
  /**
   * Filled by startMemoryAnimator before its animator starts: index 0 is the number counted up to
   * and index 1 is the unit passed to formatUnit by amountUpdater.
   */
  Integer[]        formattedSizes;
  private LoaderCallbacks<Cursor> loaderCallbacks =
      new LoaderCallbacks() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
          // Reads every row at GameBoosterContract.getUri(2), with no projection, selection or
          // sort order.
          return new CursorLoader(
              GameboostShortcutActivity.this,
              GameBoosterContract.getUri(2),
              null,
              null,
              null,
              null);
        }

        @Override
        public void onLoadFinished(Loader listLoader, Object data) {
          this.buildShortcutList(listLoader, (Cursor) data);
        }

        @Override
        public void onLoaderReset(Loader listLoader) {}

        // Turns each cursor row into an AppDetail and always appends the add item last, so a null
        // or empty cursor still gives a grid holding just that item.
        void buildShortcutList(Loader<Cursor> listLoader, Cursor data) {
          ArrayList<AppDetail> items = new ArrayList<>();
          if (data != null && data.getCount() > 0) {
            while (data.moveToNext()) {
              items.add(GameBoosterContract.fromCursor(data));
            }
          }
          items.add(GameboostShortcutActivity.this.createAddAppItem());
          gridAdapter.setItems(items);
        }
      };

  /**
   * Only the component of the first intent reaches makeRestartActivityTask, which returns an
   * intent that opens this screen as the root of a new, cleared task.
   */
  private static Intent createRestartIntent(Context context) {
    Intent intent = new Intent(context, GameboostShortcutActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return IntentCompat.makeRestartActivityTask(intent.getComponent());
  }

  /**
   * Adds each returned value into totalMemory, then starts the label animation, so the label moves
   * only after both background tasks have finished.
   */
  private void startMemoryCalculation(ArrayList<AppProcessInfo> appProcessInfos) {
    new ProcessMemoryTask(this, appProcessInfos) {
      @Override
      protected void onPostExecute(List<Integer> memories) {
        super.onPostExecute(memories);
        for (int i = 0; i < memories.size(); i++) {
          totalMemory += memories.get(i);
        }
        startMemoryAnimator();
      }
    }.execute();
  }

  private void applyFonts() {
    FontHelper.applyFont(mTitle1, TypefaceManager.getInstance(this).getProximaFonts());
    FontHelper.applyFont(mTitle2, TypefaceManager.getInstance(this).getProximaFonts());
    FontHelper.applyFont(mAvailableSize, TypefaceManager.getInstance(this).getRobotoFonts());
    FontHelper.applyFont(
        mMemoryAvailableText, TypefaceManager.getInstance(this).getRobotoFonts());
  }

  /**
   * checked set to true is what makes onItemClick open the edit screen for this item instead of
   * boosting it; the icon is set here, so the adapter does not look one up.
   */
  final AppDetail createAddAppItem() {
    AppDetail addApp = new AppDetail();
    addApp.checked = true;
    addApp.label = "";
    addApp.icon = ContextCompat.getDrawable(this, R.drawable.ic_add_apps);
    return addApp;
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_gameboost_shortcut;
  }

  @OnClick(R.id.gameboost_shortcut_home)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.gameboost_shortcut_home:
        SplashActivity.startActivity(this);
        finish();
        break;
    }
  }

  /**
   * The adapter starts with no items and is filled when the loader delivers its cursor; the
   * killable-apps task runs alongside the loader.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.applyFonts();
    this.loadKillableApps();
    gridAdapter = new GameboostShortcutGridAdapter(this, null);
    mGridView.setAdapter(gridAdapter);
    getSupportLoaderManager().initLoader(R.id.id_game, null, this.loaderCallbacks);
  }

  @Override
  protected void onDestroy() {
    // shutdownNow stops the scheduled pulses, which would otherwise keep posting title animations
    // to the handler after the screen is gone.
    getSupportLoaderManager().destroyLoader(R.id.id_game);
    if (titleLoop != null) {
      titleLoop.shutdownNow();
    }
    super.onDestroy();
  }

  @OnItemClick(R.id.gameboost_shortcut_gridview)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Ignores taps once a boost is running, so a second tap cannot start another animation or
    // clean task.
    if (boostStarted) {
      return;
    }
    GameboostShortcutGridAdapter adapter =
        (GameboostShortcutGridAdapter) mGridView.getAdapter();
    AppDetail app = adapter.getItem(position);
    // The add item has checked set, so it opens the edit screen; every other item is remembered
    // and boosted.
    if (app.checked) {
      GameboostEditActivity.startActivity(this);
    } else {
      selectedItem = app;
      boostStarted = true;
      this.startBoostAnimation();
      // The clean task runs while the animation plays; the app launch waits only for the
      // animation, not for this task.
      new MemoryCleanTask(this).execute();
    }
  }

  private void startBoostAnimation() {
    // Guards against a boost with no selected item; onItemClick always sets one first.
    if (selectedItem == null) {
      return;
    }
    ViewUtils.reset(mIconThunder);
    ViewUtils.reset(mProgressBar);
    // The thunder icon and progress bar are made invisible so their fade-ins below start from
    // nothing.
    mIconThunder.setAlpha(0.0f);
    mProgressBar.setAlpha(0.0f);
    mIcon.setImageDrawable(selectedItem.icon);
    mTitle1.setText(this.getString(R.string.gameboost_top_boosting));
    mTitle2.setText(" " + selectedItem.label);
    AnimatorSet boostAnimatorSet = new AnimatorSet();
    // The fades play first, and the count animator follows after a 50 ms delay.
    boostAnimatorSet.playSequentially(
        AnimatorUtils.playTogether(
            AnimatorUtils.fadeOut(mHomeButton).setDuration(100l),
            AnimatorUtils.fadeOut(mAvailableSize).setDuration(100l),
            AnimatorUtils.fadeOut(mMemoryAvailableText).setDuration(100l),
            AnimatorUtils.fadeIn(mIconThunder).setDuration(150l),
            AnimatorUtils.fadeIn(mProgressBar).setDuration(150l)),
        AnimatorUtils.withStartDelay(createCountAnimator(), 50l));
    boostAnimatorSet.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            // finish runs whether or not the launch works, because a NullPointerException raised
            // while launching is caught.
            super.onAnimationEnd(animation);
            try {
              startActivity(
                  getPackageManager()
                      .getLaunchIntentForPackage(GameboostShortcutActivity.this.selectedItem.packageName));
            } catch (NullPointerException e) {
              e.printStackTrace();
            }
            finish();
          }
        });
    boostAnimatorSet.start();
  }

  /**
   * Counts from 0 to 100 linearly over 2000 ms into the progress bar, so after 1000 ms the bar
   * shows 50. Starting it also starts the title pulse loop, so pulsing begins when counting does.
   */
  private Animator createCountAnimator() {
    ValueAnimator anim = new ValueAnimator();
    anim.setObjectValues(0, 100);
    anim.setEvaluator(intEvaluator);
    anim.addUpdateListener(progressUpdater);
    anim.setInterpolator(new LinearInterpolator());
    anim.setDuration(2000l);
    anim.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            GameboostShortcutActivity.this.startTitleAnimationLoop();
          }
        });
    return anim;
  }

  /**
   * Runs the title loop until this screen is destroyed.
   */
  ScheduledExecutorService titleLoop;

  /**
   * Each pulse is scheduled on the pool with no first delay and a 600 ms gap after each run. A run
   * only posts the animation to the handler and returns, so pulses begin about 600 ms apart. Each
   * pulse lasts 350 + 200 = 550 ms, which leaves roughly 50 ms between one fade-out and the next
   * fade-in.
   */
  final void startTitleAnimationLoop() {
    titleLoop = Executors.newScheduledThreadPool(2);
    titleLoop
        .scheduleWithFixedDelay(
            new Runnable() {
              // Fades both titles and the thunder icon in together over 350 ms, then out together
              // over 200 ms.
              final void animateTitles() {
                AnimatorSet boostAnimatorSet = new AnimatorSet();
                boostAnimatorSet.playSequentially(
                    AnimatorUtils.playTogether(
                            AnimatorUtils.fadeIn(mTitle1),
                            AnimatorUtils.fadeIn(mTitle2),
                            AnimatorUtils.fadeIn(mIconThunder))
                        .setDuration(350l),
                    AnimatorUtils.playTogether(
                            AnimatorUtils.fadeOut(mTitle1),
                            AnimatorUtils.fadeOut(mTitle2),
                            AnimatorUtils.fadeOut(mIconThunder))
                        .setDuration(200l));
                boostAnimatorSet.start();
              }

              @Override
              public void run() {
                // animations must run on the UI thread
                handler.post(
                    new Runnable() {
                      @Override
                      public void run() {
                        animateTitles();
                      }
                    });
              }
            },
            0l,
            600l,
            TimeUnit.MILLISECONDS);
  }

  private ValueAnimator.AnimatorUpdateListener progressUpdater =
      new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // The cast relies on intEvaluator producing Integer values.
          mProgressBar.setProgress((int) animation.getAnimatedValue());
        }
      };

  final void startMemoryAnimator() {
    ValueAnimator anim = new ValueAnimator();
    // Both the target number and its unit come from one toSizeParts call, so the count and the
    // unit shown by amountUpdater always match.
    formattedSizes = MemoryFormatter.toSizeParts(totalMemory * 1024l);
    anim.setObjectValues(0, formattedSizes[0]);
    anim.setInterpolator(new LinearInterpolator());
    anim.setEvaluator(intEvaluator);
    anim.addUpdateListener(amountUpdater);
    anim.setDuration(1000l);
    anim.start();
  }

  private ValueAnimator.AnimatorUpdateListener amountUpdater =
      new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // The %1$3d pattern pads the count to three characters, so 7 shows as "  7" followed by
          // the unit text.
          mAvailableSize.setText(
              String.format(
                  "%1$3d " + MemoryFormatter.formatUnit(
                      GameboostShortcutActivity.this, formattedSizes[1]),
                  animation.getAnimatedValue()));
        }
      };
  private TypeEvaluator<Integer> intEvaluator =
      new TypeEvaluator() {
        public Integer interpolate(float fraction, Integer startValue, Integer endValue) {
          // Both animators here start at 0, so this gives the value directly: fraction 0.25 from 0
          // to 100 gives 25.
          return Math.round((endValue - startValue) * fraction);
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
          return interpolate(fraction, (Integer) startValue, (Integer) endValue);
        }
      };

  /**
   * Hands the found processes to startMemoryCalculation, which chains the memory sum and the label
   * animation after this task.
   */
  private void loadKillableApps() {
    new KillableAppsTask(this) {
      @Override
      protected void onPostExecute(ArrayList<AppProcessInfo> appProcessInfos) {
        super.onPostExecute(appProcessInfos);
        startMemoryCalculation(appProcessInfos);
      }
    }.execute();
  }

  public static void startActivity(Context context) {
    // Uses the restart intent, so this screen opens in a fresh task rather than on top of the
    // caller's task.
    context.startActivity(createRestartIntent(context));
  }
}
