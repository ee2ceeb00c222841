/*
 * Asks the user for a store review on a schedule kept in ReviewPrefs. Each showIfNeeded call
 * counts one launch and shows the dialog when the new count is a multiple of frequency and showing
 * is still allowed. The buttons report to the listener from BaseCallbackDialog; Never and Review
 * also turn showing off, and Review opens the store page. appName and frequency are kept in both
 * the arguments and the saved state, so onCreateDialog can recover them after recreation.
 */
package com.dravetra.speedbooster.clean.feature.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;

import unnamed.AppUtils;
import unnamed.ReviewDialogListener;
import unnamed.ReviewPrefs;

public class ReviewDialog extends BaseCallbackDialog<ReviewDialogListener> {
    private String appName;

    private int frequency;

    /**
     * Tests the count this launch will have, not the stored one: with frequency 4 and a stored
     * count of 3, 3+1 is 4 and 4 % 4 is 0, so the dialog shows. A frequency of 0 throws
     * ArithmeticException here.
     */
    private boolean shouldShowReview(final Context context) {
        SharedPreferences preferences = ReviewPrefs.getPreferences(context);
        int launchCount = ReviewPrefs.getLaunchCount(preferences);
        launchCount++;
        final boolean isShowEnabled = ReviewPrefs.isShowReviewDialogAllowed(preferences);
        return (launchCount % frequency == 0) && isShowEnabled;
    }

    /**
     * Stores count+1 with apply, which writes asynchronously; shouldShowReview and this method
     * each read the stored value themselves.
     */
    private void incrementLaunchCount(final Context context) {
        final SharedPreferences preferences = ReviewPrefs.getPreferences(context);
        final int count = ReviewPrefs.getLaunchCount(preferences);
        int newCount = count + 1;
        final SharedPreferences.Editor editor = preferences.edit();
        ReviewPrefs.putLaunchCount(editor, newCount);
        editor.apply();
    }

    /**
     * Any exception from opening the store is printed and not rethrown.
     */
    final void openStorePage(final Context context) {
        try {
            AppUtils.openInStore(context, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default frequency of 4 means every fourth counted launch qualifies.
     */
    public static ReviewDialog newInstance(final String appName) {
        return newInstance(appName, 4);
    }

    public static ReviewDialog newInstance(final String appName, final int frequency) {
        final ReviewDialog dialog = new ReviewDialog();
        // The fields are set directly for showIfNeeded, which runs before onCreateDialog; the
        // bundle copies are what survive recreation.
        dialog.appName = appName;
        dialog.frequency = frequency;
        final Bundle bundle = new Bundle();
        bundle.putString("key_app_name", appName);
        bundle.putInt("key_frequency", frequency);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setShowReviewAllowed(final Context context, boolean value) {
        SharedPreferences preferences = ReviewPrefs.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        ReviewPrefs.putShowReviewDialog(editor, value);
        editor.apply();
    }

    /**
     * The launch is counted whether or not the dialog shows. Starting from a stored count of 0
     * with frequency 4, calls one to three return false and call four returns true.
     */
    public boolean showIfNeeded(final Context context, final FragmentManager manager, final String tag) {
        final boolean shouldShow = shouldShowReview(context);
        if (shouldShow) {
            super.show(manager, tag);
        }
        incrementLaunchCount(context);
        return shouldShow;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The arguments apply on first creation and the saved state after recreation; both use the
        // same keys.
        if (savedInstanceState == null) {
            appName = getArguments().getString("key_app_name");
            frequency = getArguments().getInt("key_frequency");
        } else {
            appName = savedInstanceState.getString("key_app_name");
            frequency = savedInstanceState.getInt("key_frequency");
        }

        final Dialog dialog = new Dialog(getActivity());

        // requestFeature has to come before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_review);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, this makes back presses and outside taps do
        // nothing, so only the three buttons close the dialog.
        setCancelable(false);

        TextView titleMessage = (TextView) dialog.findViewById(R.id.text_title);
        titleMessage.setText(getString(R.string.review_title, appName));

        dialog.findViewById(R.id.button_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener can be null when listenerType matched neither case, so each button
                // checks before calling it.
                if (getListener() != null) {
                    getListener().onNeverClicked();
                }
                dismiss();
                // Never and Review both write false through setShowReviewAllowed. Later leaves the
                // preference untouched.
                setShowReviewAllowed(getActivity(), false);
            }
        });

        dialog.findViewById(R.id.button_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onReviewClicked();
                }
                dismiss();
                setShowReviewAllowed(getActivity(), false);
                openStorePage(getActivity());
            }
        });

        dialog.findViewById(R.id.button_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onLaterClicked();
                }
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreateDialog reads when savedInstanceState is present.
        outState.putString("key_app_name", appName);
        outState.putInt("key_frequency", frequency);
    }
}
