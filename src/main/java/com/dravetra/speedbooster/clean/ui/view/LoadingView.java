/*
 * A frame holding a centred spinner and a centred alert icon. show() makes exactly one of them
 * visible before it reveals the frame. Every other state just hides the whole frame, so
 * showContent and showEmpty behave the same way.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Covers a screen's content while it loads: a spinner while loading, an alert icon on error, and
 * nothing (the view is gone) once the content or an empty list is shown.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final ImageView errorIcon;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams centered = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, centered);
        errorIcon = new ImageView(context);
        errorIcon.setImageResource(android.R.drawable.ic_dialog_alert);
        // Each child gets its own copy of the centred layout params.
        addView(errorIcon, new LayoutParams(centered));
        // The view starts gone until a show call.
        hideLoading();
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    public void hideLoading() {
        // The children keep whichever visibility they last had; the next show call sets them
        // again.
        setVisibility(GONE);
    }

    public void showContent() {
        hideLoading();
    }

    public void showEmpty() {
        hideLoading();
    }

    private void show(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        errorIcon.setVisibility(loading ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
