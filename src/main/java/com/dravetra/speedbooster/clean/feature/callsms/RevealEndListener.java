/*
 * Runs when the reveal animation ends: it opens the completed screen, finishes this activity and
 * passes zero transition animations, so only the reveal is seen.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RevealEndListener extends AnimatorListenerAdapter {
    final CallSmsActivity activity;

    RevealEndListener(CallSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CallAndSmsCompletedActivity.startActivity(activity);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
