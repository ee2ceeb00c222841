/*
 * Shows the splash screen: it applies fonts, syncs background services and ad preferences, and
 * plays an entrance animation once the first frame is about to draw. When the privacy policy was
 * accepted earlier, the action buttons are hidden and the screen moves on to MainActivity one
 * second after the animation ends. Otherwise it stays until the user taps accept, which records
 * acceptance, opens MainActivity and finishes. The policyAccepted field, read in onCreate, is what
 * ContinueToMain checks to choose between these paths.
 */
package com.dravetra.speedbooster.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.more.PrivacyPolicyActivity;
import com.dravetra.speedbooster.clean.service.MemoryBoostNotificationService;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.Calendar;

import unnamed.AdConfig;
import unnamed.AppPreferences;
import unnamed.AnimatorUtils;
import unnamed.TypefaceManager;
import unnamed.FontHelper;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.app_icon)
    public View appIcon;
    @BindView(R.id.app_title_container)
    public View appTitleContainer;
    @BindView(R.id.app_subtitle)
    public TextView appSubtitle;
    @BindView(R.id.splash_action_btn_container)
    public LinearLayout actionBtnContainer;
    @BindView(R.id.splash_copyright)
    public TextView copyrightText;
    /**
     * Read once in onCreate; it decides whether the buttons are hidden and whether the
     * post-animation step navigates away.
     */
    boolean policyAccepted;

    private void applyFonts() {
        FontHelper.applyFont(ButterKnife.findById(this, R.id.app_title_bold), TypefaceManager.getInstance(this)
                .getProximaFonts());
        FontHelper.applyFont(this.appSubtitle, TypefaceManager.getInstance(this)
                .getProximaFonts());
        FontHelper.applyFont(this.copyrightText, TypefaceManager.getInstance(this)
                .getProximaFonts());
    }

    final void playEntranceAnimation() {
        // Converts 45 dp to pixels; at a density of 2.0 this gives 90 px, the distance the title
        // and subtitle rise from.
        int riseDistance = (int) (getResources().getDisplayMetrics().density * 45);
        AnimatorUtils.resetViewProperties(this.appIcon);
        AnimatorUtils.resetViewProperties(this.appTitleContainer);
        AnimatorUtils.resetViewProperties(this.appSubtitle);
        // The views start transparent so nothing shows before their delayed fade-in begins.
        this.appIcon.setAlpha(0);
        this.appTitleContainer.setAlpha(0);
        this.appTitleContainer.setTranslationY(50);
        this.appSubtitle.setAlpha(0);
        this.appSubtitle.setTranslationY(50);

        AnimatorSet set = new AnimatorSet();
        // The icon fades in linearly after a 100 ms delay, and the title and subtitle fade and
        // rise with deceleration after 200 ms, each over 700 ms.
        set.playTogether(
                AnimatorUtils.withStartDelay(
                        AnimatorUtils.animateWithInterpolator(this.appIcon, new LinearInterpolator(),
                                AnimatorUtils.alphaHolder(0, 1))
                        , 100
                ).setDuration(700),
                AnimatorUtils.withStartDelay(
                        AnimatorUtils.playTogetherWithInterpolator(new DecelerateInterpolator(),
                                AnimatorUtils.animateProperties(this.appTitleContainer,
                                        AnimatorUtils.alphaHolder(0, 1)),
                                AnimatorUtils.animateProperties(this.appTitleContainer,
                                        AnimatorUtils.translationYHolder(riseDistance, 0)))
                        , 200
                ).setDuration(700),
                AnimatorUtils.withStartDelay(
                        AnimatorUtils.playTogetherWithInterpolator(new DecelerateInterpolator(),
                                AnimatorUtils.animateProperties(this.appSubtitle,
                                        AnimatorUtils.alphaHolder(0, 1)),
                                AnimatorUtils.animateProperties(this.appSubtitle,
                                        AnimatorUtils.translationYHolder(riseDistance, 0)))
                        , 200
                ).setDuration(700));
        // When the set finishes, the listener schedules the move to MainActivity.
        set.addListener(new EntranceAnimationEndListener(this));
        set.start();
    }

    private void startLowMemoryService() {
        // The reminder service starts unless the user turned the reminder off; the default is on.
        if (AppPreferences.INSTANCE.getBoolean("pref_key_low_memory_reminder", true)) {
            startService(MemoryBoostNotificationService.createIntent(this));
        }
    }

    private void initNoAdFlag() {
        // Writes the flag only when no interstitial has been counted and the flag is not already
        // true; it then stores whether the current time falls in the promotional window.
        if (AppPreferences.INSTANCE.getInt("pref_key_interstitial_count", 0) == 0 && !AppPreferences.INSTANCE.getBoolean("pref_key_no_ad_flag", false)) {
            AppPreferences.INSTANCE.putBoolean("pref_key_no_ad_flag", isInPromoWindow());
        }
    }

    private boolean isInPromoWindow() {
        Calendar now = Calendar.getInstance();
        Calendar windowStart = Calendar.getInstance();
        Calendar windowEnd = Calendar.getInstance();

        now.setTimeInMillis(System.currentTimeMillis());
        windowStart.set(2014, Calendar.NOVEMBER, 24, 0, 0, 0);
        windowEnd.set(2014, Calendar.NOVEMBER, 27, 0, 0, 0);

        // Both ends are inclusive, so a time equal to either boundary counts as inside.
        return (windowStart.getTimeInMillis() <= now.getTimeInMillis()) && (now.getTimeInMillis() <= windowEnd.getTimeInMillis());
    }

    public static Intent intentOf(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(intentOf(context));
    }

    @OnClick(R.id.splash_accept_btn)
    public void navigateToMainActivity() {
        // Acceptance is recorded before finishing, so the next launch skips the buttons and
        // continues automatically.
        MainActivity.startActivity(SplashActivity.this);
        AdConfig.getInstance(this).setPolicyAccepted(true);
        finish();
    }

    @OnClick(R.id.splash_policy)
    public void navigateToPolicy() {
        launchActivity(PrivacyPolicyActivity.class);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        policyAccepted = AdConfig.getInstance(this).isPolicyAccepted();

        // Hides the accept and policy buttons when the policy was already accepted.
        if (policyAccepted) {
            actionBtnContainer.setVisibility(View.GONE);
        }

        Intent widgetServiceIntent = NotificationWidgetService.createIntent(this);

        // Keeps the widget service in step with its toggle, starting or stopping it on every
        // launch.
        if (AppPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false)) {
            startService(widgetServiceIntent);
        } else {
            stopService(widgetServiceIntent);
        }

        startLowMemoryService();
        initNoAdFlag();
        applyFonts();

        // These writes run after initNoAdFlag, so the stored no-ad flag ends up true whatever that
        // method decided.
        AppPreferences.INSTANCE.putBoolean("pref_key_no_ad_flag", true);
        AppPreferences.INSTANCE.putBoolean("pref_key_first_free_app", false);
        // Starting in the pre-draw callback means the views have been laid out before the
        // animation begins.
        appIcon.getViewTreeObserver().addOnPreDrawListener(new EntranceAnimationTrigger(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        appIcon.clearAnimation();
        appTitleContainer.clearAnimation();
        appSubtitle.clearAnimation();
        super.onDestroy();
    }

    private static class EntranceAnimationTrigger implements ViewTreeObserver.OnPreDrawListener {
        final SplashActivity activity;

        EntranceAnimationTrigger(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreDraw() {
            this.activity.playEntranceAnimation();
            // The listener removes itself so the animation plays only once; returning true lets
            // the current frame draw.
            this.activity.appIcon.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
    }

    private static class EntranceAnimationEndListener extends AnimatorListenerAdapter {
        final SplashActivity activity;

        EntranceAnimationEndListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            try {
                // A Handler created here uses the main looper, because animator callbacks run on
                // the UI thread; the move waits 1000 ms after the animation ends.
                new Handler().postDelayed(new ContinueToMain(this), 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static class ContinueToMain implements Runnable {
            final EntranceAnimationEndListener parent;

            ContinueToMain(EntranceAnimationEndListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // Without accepted policy nothing happens, and the user must tap accept to
                // continue.
                if (this.parent.activity.policyAccepted) {
                    MainActivity.startActivity(this.parent.activity);
                    this.parent.activity.finish();
                }
            }
        }
    }
}
