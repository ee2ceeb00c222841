package com.dravetra.speedbooster.clean.ui;

import android.animation.Animator;
import android.os.Handler;

import android.animation.AnimatorListenerAdapter;

/**
 * Holds the splash screen one second after the entrance animation ends.
 */
class SplashActivity$2 extends AnimatorListenerAdapter {
    final SplashActivity activity;

    SplashActivity$2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            // The Handler binds to the looper of the thread that calls this. Animator callbacks
            // come on that thread.
            new Handler().postDelayed(new SplashActivity$2$1(this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
