/*
 * Launchers put the cleaned size into the "junk_size" extra, and onCreate reads it, builds both
 * fragments, stacks them in one container with the suggestions fragment hidden, and gives the
 * toolbar its junk background. When the animation ends, onAnimationFinished restyles the toolbar,
 * stores 0 under pref_key_junk_size, removes the animation fragment and reveals the suggestions in
 * a single transaction. The animation fragment reaches this activity as its AnimationListener and
 * throws on attach if its host does not implement that interface.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.AppPreferences;
import unnamed.ColorUtils;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.AnimationListener;
import unnamed.ScreenType;
import unnamed.TypefaceManager;

/**
 * Plays the junk clean animation, then swaps to the suggestions screen once the animation fragment
 * calls onAnimationFinished.
 */
public class JunkCleanActivity extends BaseActivity implements AnimationListener {
  /**
   * Copies every extra from args onto an explicit intent; only startActivity uses it, while the
   * widget path builds its own intent so it can add a flag.
   */
  private static Intent createIntent(Context context, Bundle args) {
    Intent intent = new Intent(context, JunkCleanActivity.class);
    intent.putExtras(args);
    return intent;
  }

  private FeatureSuggestionsFragment suggestionsFragment;
  private JunkCleanAnimationFragment animationFragment;
  /**
   * True from the end of onCreate until onAnimationFinished runs.
   */
  private boolean animating;
  /**
   * Cleaned size from the "junk_size" extra; stays 0 when the intent carries no extras, and then
   * neither the summary nor the fragment's text is filled.
   */
  private long junkSize;
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.toolbar_title) public TextView mToolbarTitle;

  /**
   * True selects the junk toolbar background and false the feature one. onCreate passes true and
   * onAnimationFinished passes false.
   */
  private void setupToolbar(boolean junkBackground) {
    // Must run before getSupportActionBar below, which returns the bar that wraps this toolbar.
    setSupportActionBar(mToolbar);

    mToolbarTitle.setText(ColorUtils.getString(this, R.string.junk_toolbar_title));
    if (junkBackground) {
      mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_junk));
    } else {
      mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_feature));
    }

    FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
    ActionBar actionBar = getSupportActionBar();
    // Guards against a null action bar, in which case the back arrow is simply not set.
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }
  }

  /**
   * Two separate transactions: the first places the suggestions fragment and hides it in the same
   * commit so it never appears early; the second adds the animation fragment on top. Running
   * replace after the add would remove the animation fragment from the container, which is why the
   * steps come in this order.
   */
  private void showFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.fragment_container, suggestionsFragment);
    transaction.hide(suggestionsFragment);
    transaction.commit();

    transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.fragment_container, animationFragment);
    transaction.commit();
  }

  /**
   * Looks the summary views up from the activity layout instead of through bound fields; nothing
   * is written when junkSize is 0 or negative.
   */
  private void showJunkSummary() {
    TextView title = (TextView) ButterKnife.findById(this, R.id.junk_com_title);
    TextView amount = (TextView) ButterKnife.findById(this, R.id.junk_com_amount);

    if (junkSize > 0) {
      String sizeString = FileSizeFormatter.formatSizeDetailed(this, junkSize);
      // The formatted size is filled into the junk_memory_complete_amount pattern.
      amount.setText(String.format(getString(R.string.junk_memory_complete_amount), sizeString));
      TypefaceManager.applyRobotoLight(getAssets(), title, amount);
    }
  }

  /**
   * Adds no FLAG_ACTIVITY_NEW_TASK, unlike startActivityWidget, so it suits callers that already
   * run inside a task, such as an activity.
   */
  public static void startActivity(Context context, long size) {
    Bundle args = new Bundle();
    args.putLong("junk_size", size);

    context.startActivity(createIntent(context, args));
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as a widget start the screen, and the
   * ACTION_CLOSE_SYSTEM_DIALOGS broadcast asks the system to dismiss open system dialogs like the
   * notification shade.
   */
  public static void startActivityWidget(Context context, long size) {
    Bundle args = new Bundle();
    args.putLong("junk_size", size);
    Intent intent = new Intent(context, JunkCleanActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtras(args);
    context.startActivity(intent);
    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
  }

  @Override protected int getContentLayout() {
    return R.layout.activity_junk_clean;
  }

  @Override public void onAnimationFinished() {
    setupToolbar(false);
    animating = false;
    AppPreferences.INSTANCE.putLong("pref_key_junk_size", 0L);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.remove(animationFragment);
    transaction.show(suggestionsFragment);
    // commitAllowingStateLoss because this runs from an animator callback that can fire after the
    // activity has saved its state, where a plain commit would throw.
    transaction.commitAllowingStateLoss();
    // Runs only after the transaction that shows the suggestions fragment has been committed.
    suggestionsFragment.registerLayoutListener();
    // Makes the framework rebuild the options menu for the post-animation state.
    invalidateOptionsMenu();
  }

  @Override public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getIntent().getExtras();
    if (args != null) {
      junkSize = args.getLong("junk_size");
    }

    // The ad flag defaults to true when the preference was never written.
    suggestionsFragment = FeatureSuggestionsFragment.newInstance(AppPreferences.INSTANCE.getBoolean("pref_key_no_ad_flag", true), ScreenType.JUNK);
    animationFragment = JunkCleanAnimationFragment.newInstance(junkSize);
    // Both fragments must exist before this call, because it commits them into the container.
    showFragments();
    setupToolbar(true);
    showJunkSummary();
    animating = true;
  }
}
