/*
 * A button that grows horizontally from nothing to full width over 300 ms and then reports to the
 * given callback; revealed turns true once the growth ends.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import unnamed.CleanActionCallback;

/**
 * Action button that grows into view. Once revealed, the callback hears onCleanStarted, or
 * onCleanCancelled when the growth was cut short.
 */
public class RevealButton extends AppCompatButton {
    /**
     * Never reset to false, and set even when the growth was cancelled.
     */
    private boolean revealed;

    public RevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void reveal(final CleanActionCallback callback) {
        setScaleX(0f);
        animate().scaleX(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            // Needed because a cancelled animator reports onAnimationCancel and then
            // onAnimationEnd, so the end handler alone cannot tell the two cases apart.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                revealed = true;
                if (cancelled) {
                    callback.onCleanCancelled();
                } else {
                    callback.onCleanStarted();
                }
            }
        }).start();
    }
}
