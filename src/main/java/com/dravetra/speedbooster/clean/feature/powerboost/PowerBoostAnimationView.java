/*
 * Boost progress view. While attached, it listens to the shared ForceStopManager. Each app-started
 * event raises the boosted count, shows the app's label and icon, and adds its memory to a running
 * total shown in whole megabytes. The layout is inflated and bound on every attach and unbound on
 * detach. setTotalBoostedAppCount should be called before attach so the first count text is right.
 * The stop button forwards to the InteractionListener when one is set.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.PowerBoostAppAnimation;

import unnamed.ForceStopListener;
import unnamed.ForceStopManager;
import unnamed.InteractionListener;
import unnamed.RunningApp;
import unnamed.TypefaceManager;

/**
 * 快车清理加速动画界面
 */
public class PowerBoostAnimationView extends FrameLayout {

    @BindView(R.id.txt_boosted_app_count)
    public TextView appCompleteCountTextView;
    @BindView(R.id.txt_current_app)
    public TextView currentlyBoostedAppTextView;
    @BindView(R.id.txt_boosted_size_value)
    public TextView boostedSizeValueTextView;
    @BindView(R.id.txt_boosted_label)
    public TextView boostedLabel;
    @BindView(R.id.txt_mb_label)
    public TextView mbLabel;
    /**
     * Denominator of the boosted-count text; it stays 0 unless setTotalBoostedAppCount is called.
     */
    private int totalAppCount;
    private int boostedAppCount;
    private long boostedBytes;
    @BindView(R.id.power_boost_app_circle_animation)
    public PowerBoostAppAnimation powerBoostAppAnimation;
    private Unbinder unbinder;
    private InteractionListener listener;
    /**
     * Only onAppStarted acts; finish and interrupt events are ignored here.
     */
    private ForceStopListener boostListener = new ForceStopListener() {
        @Override
        public void onFinished() {
        }

        @Override
        public void onAppStarted(RunningApp item) {
            onAppBoosted(item);
        }

        @Override
        public void onInterrupted() {
        }
    };

    public PowerBoostAnimationView(Context context) {
        super(context);
    }

    /**
     * The bytes are scaled by 1e-06 and truncated by the int cast. For example, 52,428,800 bytes
     * shows as 52.
     */
    final void onAppBoosted(RunningApp item) {
        boostedAppCount++;
        updateCountText();
        currentlyBoostedAppTextView.setText(item.getLabel());
        boostedBytes += item.getMemoryBytes();
        boostedSizeValueTextView.setText(Integer.toString(
                (int) (boostedBytes * 1e-06)));

        powerBoostAppAnimation.showAppIcon(item.getIcon());
    }


    private void updateCountText() {
        appCompleteCountTextView
                .setText(getResources()
                        .getString(R.string.power_boost_boosted_app_count,
                                boostedAppCount,
                                totalAppCount));
    }

    private void setupFonts() {
        TypefaceManager.applyRobotoLight(getContext().getAssets(), mbLabel, boostedLabel);
        final Typeface infoFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto_Thin.ttf");
        boostedSizeValueTextView.setTypeface(infoFont, Typeface.NORMAL);
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the previous inflation so that re-attaching does not stack a second copy of the
        // layout.
        removeAllViews();
        unbinder = ButterKnife.bind(
                this,
                LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.power_boost_clean_anim_items, this, true));
        setupFonts();
        updateCountText();
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_color));
        // Registered only after binding, because the callbacks write to the bound views.
        ForceStopManager.getInstance().addListener(boostListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed before unbinding, so no late callback reaches views that are unbound.
        ForceStopManager.getInstance().removeListener(boostListener);
        unbinder.unbind();
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void setTotalBoostedAppCount(int count) {
        this.totalAppCount = count;
    }

    @OnClick(R.id.btn_stop)
    public void stopButtonOnClickListener() {
        if (listener != null) {
            listener.onStopRequested();
        }
    }
}
