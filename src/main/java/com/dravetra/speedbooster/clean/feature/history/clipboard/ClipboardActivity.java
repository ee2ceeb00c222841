/*
 * Shows the current clipboard text, or an empty-state image and message, and clears the clipboard
 * when the action button is pressed. onCreate sets up the toolbar, creates the clipboard helper
 * and the system ClipboardManager, and then refreshes the view. onResume refreshes it again, so
 * changes made while the screen was hidden appear on return. The helper's boolean results decide
 * which of the two view states is shown and which toast appears.
 */
package com.dravetra.speedbooster.clean.feature.history.clipboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.ClipboardAccess;
import unnamed.DefaultClipboardAccess;
import unnamed.FontHelper;
import unnamed.TypefaceManager;

public class ClipboardActivity extends BaseActivity {

    @BindView(R.id.empty_clipboard_data_image) public ImageView imageEmptyClipData;
    @BindView(R.id.empty_clipboard_data_text) public TextView textEmptyClipData;
    @BindView(R.id.clipboard_data) public TextView clipboardData;
    @BindView(R.id.fragment_action_button)
    public Button actionButton;
    @BindView(R.id.clipboard_header_view) public View clipboardHeaderView;
    ClipboardManager clipboardManager;
    ClipboardAccess clipboardHelper;
    Handler handler = new Handler();
    View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {

        @Override
        public void onViewAttachedToWindow(View v) {
            handler.post(
                    new Runnable() {
                @Override
                public void run() {
                    // Intentionally empty.
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };
    @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    /**
     * The boolean from clearText decides the outcome: true shows the "cleaned" toast and switches
     * to the empty state, while false only shows the "empty content" toast and leaves the views as
     * they are.
     */
    View.OnClickListener clickListener =
            new View.OnClickListener() {
                public void onClick(View v) {

                    if (clipboardHelper.clearText(clipboardManager, getApplicationContext())) {
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.history_clean_clipboard_history_cleaned),
                                Toast.LENGTH_SHORT)
                                .show();
                        showEmptyState();
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.history_clean_clipboard_empty_content),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            };

    /**
     * getText is only called after hasText returns true, so the text view is filled only in the
     * content state; if either dependency is still null the refresh does nothing.
     */
    private void showClipboardContent() {
        if (clipboardHelper == null || clipboardManager == null) {
            return;
        }
        if (clipboardHelper.hasText(clipboardManager, getApplicationContext())) {
            showContentState();
            clipboardData.setText(clipboardHelper.getText(clipboardManager, getApplicationContext()));
            clipboardData.setVisibility(View.VISIBLE);
        } else {
            showEmptyState();
        }
    }

    /**
     * This method is not private because the anonymous click listener also calls it after a
     * successful clear. It is the exact inverse of showContentState, so each refresh leaves
     * exactly one of the two view groups visible.
     */
    final void showEmptyState() {
        imageEmptyClipData.setVisibility(View.VISIBLE);
        textEmptyClipData.setVisibility(View.VISIBLE);
        clipboardData.setVisibility(View.GONE);
        clipboardHeaderView.setVisibility(View.GONE);
    }

    private void showContentState() {
        imageEmptyClipData.setVisibility(View.GONE);
        textEmptyClipData.setVisibility(View.GONE);
        clipboardData.setVisibility(View.VISIBLE);
        clipboardHeaderView.setVisibility(View.VISIBLE);
    }

    private void setupToolbar(){
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.toolbar_clipboard_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_clipboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // Both must be assigned before showClipboardContent, otherwise its null guard turns the
        // first refresh into a no-op.
        clipboardHelper =
                new DefaultClipboardAccess();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        showClipboardContent();

        // Both listeners are attached after the first refresh, so the first clipboard read never
        // depends on a button press.
        actionButton.addOnAttachStateChangeListener(attachStateListener);
        actionButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        // onResume also runs directly after the first onCreate, so the clipboard is read twice on
        // launch and once more each time the user returns to the screen.
        super.onResume();
        showClipboardContent();
    }


}
