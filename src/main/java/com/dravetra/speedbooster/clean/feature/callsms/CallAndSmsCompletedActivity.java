/*
 * Keeps a finished screen in two phases inside one fragment container, with the suggestions
 * fragment waiting hidden underneath the animation fragment. onCreate must build both fragments
 * before showFragments commits them. The animation fragment reaches onAnimationFinished through
 * the AnimationListener host it takes in onAttach. That call removes the animation and reveals the
 * suggestions. showingAnimation records which phase is current.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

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

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.AnimationListener;
import unnamed.AppPreferences;
import unnamed.ColorUtils;
import unnamed.FontHelper;
import unnamed.ScreenType;
import unnamed.TypefaceManager;

/**
 * Result screen opened after call logs are deleted. It plays the animation fragment, then switches
 * to the suggestions fragment when the animation reports back through onAnimationFinished.
 */
public class CallAndSmsCompletedActivity extends BaseActivity implements AnimationListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.memory_com_title)
    public TextView titleTextView;

    @BindView(R.id.memory_com_amount)
    public TextView amountTextView;

    /**
     * Set to true once onCreate has committed the fragments, and back to false in
     * onAnimationFinished.
     */
    private boolean showingAnimation;
    private CallAndSmsCompletedAnimationFragment animationFragment;
    private FeatureSuggestionsFragment suggestionsFragment;

    /**
     * The intent carries FLAG_ACTIVITY_NO_ANIMATION, so the system plays no window transition.
     * CallDetailActivity launches this screen only after its reveal bubble already covers the
     * display.
     */
    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, CallAndSmsCompletedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    /**
     * These are two separate transactions, and their order matters. replace() empties the
     * container and leaves suggestionsFragment in it, hidden, so it exists but is not seen. The
     * animation fragment is then added on top. If replace ran second, it would remove the
     * animation fragment again.
     */
    private void showFragments() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        final FragmentTransaction suggestionsTransaction = fragmentManager.beginTransaction();
        suggestionsTransaction.replace(R.id.fragment_container, suggestionsFragment);
        suggestionsTransaction.hide(suggestionsFragment);
        suggestionsTransaction.commit();

        final FragmentTransaction animationTransaction = fragmentManager.beginTransaction();
        animationTransaction.add(R.id.fragment_container, animationFragment);
        animationTransaction.commit();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_call_and_sms_completed;
    }

    /**
     * Called from the animation fragment's AnimatorSet end listener. commitAllowingStateLoss lets
     * this happen even after onSaveInstanceState, where a plain commit would throw
     * IllegalStateException. The suggestions fragment's layout listener is registered once the
     * fragment is shown, and the options menu is rebuilt for the new phase.
     */
    @Override
    public void onAnimationFinished() {
        showingAnimation = false;
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(animationFragment);
        transaction.show(suggestionsFragment);
        transaction.commitAllowingStateLoss();
        suggestionsFragment.registerLayoutListener();
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        applyFonts();
        animationFragment = CallAndSmsCompletedAnimationFragment.newInstance();
        // The no-ad preference defaults to true when unset and is passed on together with the
        // CALL_SMS screen type.
        suggestionsFragment = FeatureSuggestionsFragment.newInstance(AppPreferences.INSTANCE.getBoolean("pref_key_no_ad_flag", true),
                ScreenType.CALL_SMS);
        // Both fragment fields must be assigned first, because showFragments reads them.
        showFragments();
        showingAnimation = true;
    }

    /**
     * Apply roboto fonts to views.
     */
    private void applyFonts() {
        TypefaceManager.applyRobotoLight(getAssets(), titleTextView, amountTextView);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(ColorUtils.getString(this, R.string.call_sms_toolbar_title));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_color_tran));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the title and back-arrow settings are applied
        // only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }
}
