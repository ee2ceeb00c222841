package com.dravetra.speedbooster.clean.feature.junk;

import android.view.animation.Animation;

class JunkActivity$17 implements Animation.AnimationListener {
    final JunkActivity activity;

    JunkActivity$17(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    /**
     * Restores the list's full opacity and clears animating, so child clicks are handled again.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.mListView.setAlpha(1.0f);
        this.activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
