package com.dravetra.speedbooster.clean.ui;

import android.view.ViewTreeObserver;

/**
 * One-shot hook that starts the entrance animation on the first frame.
 */
class SplashActivity$1 implements ViewTreeObserver.OnPreDrawListener {
    final SplashActivity activity;

    SplashActivity$1(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        this.activity.playEntranceAnimation();
        // Removed at once so the animation plays only once.
        this.activity.appIcon.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the frame draw.
        return true;
    }
}
