package com.dravetra.speedbooster.clean.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import unnamed.AdConfig;

class JunkActivity$2 extends AnimatorListenerAdapter {
    final JunkActivity activity;

    JunkActivity$2(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Once the activity is finishing, nothing is recorded and no new screen is started.
        if (!this.activity.isFinishing()) {
            AdConfig.getInstance(this.activity).setLastJunkCleanTime(System.currentTimeMillis());
            JunkCleanActivity.startActivity(this.activity, this.activity.junkToClean);
            this.activity.finish();
            // Passing 0, 0 turns off the transition animation for this switch.
            this.activity.overridePendingTransition(0, 0);
        }
    }
}
