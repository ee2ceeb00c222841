/*
 * Lists the call-log entries of one CallType in a sticky-header list with row and select-all
 * checkboxes, and deletes the checked ones. onCreate asks CallLogPresenter to load the logs. The
 * presenter answers through the CallLogView methods onCallLogLoaded and setContacts. The adapter
 * reports each row toggle to onSelectionChanged. selectedCount is shared by that callback and the
 * select-all listener, and drives the button label. Deleting starts a reveal animation that ends
 * by opening CallAndSmsCompletedActivity and finishing.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.CallLogPresenter;
import unnamed.CallLogView;
import unnamed.CallType;
import unnamed.ContactPhoto;
import unnamed.CallSelectionListener;
import unnamed.TypefaceManager;
import unnamed.FontHelper;

public class CallDetailActivity extends BaseActivity implements CallSelectionListener, CallLogView {

    /**
     * The call type travels as a Serializable CallType; EXTRA_LOG_SELECTED is a boolean that sets
     * the initial select-all state and defaults to false.
     */
    public static final String EXTRA_CALL_TYPE = "com.dravetra.speedbooster.clean.feature.callsms.CALL_TYPE";
    public static final String EXTRA_LOG_SELECTED = "com.dravetra.speedbooster.clean.feature.callsms.LOG_SELECTED";
    /**
     * Only the call type is saved, so after recreation logSelected keeps its default of false.
     */
    private static final String STATE_CALL_TYPE = "com.dravetra.speedbooster.clean.feature.callsms.STATE_CALL_TYPE";
    CallLogPresenter callLogPresenter;
    @BindView(R.id.all_calls_checkbox)
    public CheckBox allCallsCheckbox;
    @BindView(R.id.call_log_empty_container)
    public FrameLayout emptyCallLogContainer;
    @BindView(R.id.total_calls_textview)
    public TextView totalCallsTextView;
    @BindView(R.id.all_calls_list)
    public StickyListHeadersListView stickyListHeadersListView;
    @BindView(R.id.action_button)
    public Button actionButton;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.reveal_end_transition_bb)
    public View revealEndTransitionBubble;
    /**
     * Number of checked rows. The select-all box overwrites it with the adapter's count, and each
     * row toggle moves it by one.
     */
    int selectedCount;
    CallDetailAdapter adapter;
    private CallType callType;
    private boolean logSelected;

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When nothing is selected (null or empty ids), a Snackbar asks for a selection and
            // nothing is deleted.
            final String[] ids = adapter.getSelectedIds();
            if (ids == null || ids.length <= 0) {
                Snackbar.make(revealEndTransitionBubble,
                        getString(R.string.call_sms_please_select_item),
                        Snackbar.LENGTH_SHORT).show();
                return;
            }

            callLogPresenter.deleteCallLogs(getApplicationContext(), CallDetailActivity.this, ids);
            // The button is disabled so that another tap during the 650 ms reveal cannot start a
            // second deletion.
            actionButton.setClickable(false);
            startRevealAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    CallAndSmsCompletedActivity.startActivity(CallDetailActivity.this);
                    finish();
                    // With the bubble covering the screen, finish() runs without an exit
                    // transition, so the new screen appears in place.
                    overridePendingTransition(0, 0);
                }
            });
        }
    };
    View.OnClickListener checkboxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setAllChecked's returned count becomes the new selectedCount, and the button label
            // is rebuilt from it.
            selectedCount = adapter.setAllChecked(allCallsCheckbox.isChecked());
            actionButton.setText(
                    getResources().getString(R.string.call_detail_button, selectedCount));
        }
    };

    /**
     * Scales the bubble up until it covers the whole screen.
     */
    private void startRevealAnimation(AnimatorListenerAdapter listener) {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sizes are converted from pixels to dp and used as scale factors for the bubble. For
        // example, 1080x1920 at density 3 gives 360x640; hypot is about 734, and doubled that
        // gives radius 1468.
        int width = (int) (metrics.widthPixels / metrics.density);
        int height = (int) (metrics.heightPixels / metrics.density);
        int radius = (int) (Math.hypot(width, height) * 2);
        revealEndTransitionBubble.setVisibility(View.VISIBLE);
        revealEndTransitionBubble.animate().scaleX(radius).scaleY(radius)
                .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(listener)
                .setDuration(650).start();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_call_detail;
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);

        mToolbarTitle.setText(getString(R.string.call_sms_toolbar_title));

        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void setupList() {
        adapter = new CallDetailAdapter(getApplicationContext(), new ArrayList<>(),
                callType, this, logSelected, null);
        stickyListHeadersListView.setAdapter(adapter);
    }

    @Override
    public void setContacts(ArrayList<ContactPhoto> items) {
        adapter.setContacts(items);
    }

    /**
     * Adapter callback for a single row. The select-all box is checked only when the count equals
     * the row count, for example 3 of 3, and unchecked otherwise.
     */
    @Override
    public void onSelectionChanged(boolean isChecked) {
        if (isChecked) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        actionButton.setText(getResources().getString(R.string.call_detail_button, selectedCount));
        if (adapter.getItemCount() == selectedCount) {
            allCallsCheckbox.setChecked(true);
        } else {
            allCallsCheckbox.setChecked(false);
        }
    }

    @Override
    public void onCallLogLoaded() {
        final ArrayList items = callLogPresenter.getCallLogs(callType);

        adapter.setItems(items);
        // The loaded rows follow the select-all box, and so do the count and the button label.
        checkboxClickListener.onClick(allCallsCheckbox);
        // A null or empty result shows the empty container and leaves the total text as it was,
        // which is 0 when set by onCreate.
        if (items != null && items.size() != 0) {
            emptyCallLogContainer.setVisibility(View.GONE);
            totalCallsTextView.setText(
                    getResources().getString(R.string.call_sms_total_calls, items.size()));
        } else {
            emptyCallLogContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules closing, so the rest of onCreate still runs.
        if (CallSmsActivity.getMissingPermissionsInContactsGroup(this).length > 0) {
            finish();
        }
        // On recreation only callType comes from the saved Bundle; the intent extras are read only
        // on a first start.
        if (savedInstanceState != null) {
            callType = (CallType) savedInstanceState.getSerializable(STATE_CALL_TYPE);
        } else {
            Intent intent = getIntent();
            callType = (CallType) intent.getSerializableExtra(EXTRA_CALL_TYPE);
            logSelected = intent.getBooleanExtra(EXTRA_LOG_SELECTED, false);
            allCallsCheckbox.setChecked(logSelected);
        }

        callLogPresenter = CallLogImpl.getInstance(this);
        // The load passes false here, while onRestoreInstanceState loads again with true.
        callLogPresenter.loadCallLogs(getApplicationContext(), CallDetailActivity.this, this, false);
        setupToolbar();

        setupList();

        allCallsCheckbox.setOnClickListener(checkboxClickListener);
        totalCallsTextView
                .setText(getResources().getString(R.string.call_sms_total_calls, 0));
        // selectedCount still holds its initial value here unless a presenter callback has already
        // changed it.
        actionButton.setText(getResources().getString(R.string.call_detail_button, selectedCount));
        actionButton.setOnClickListener(actionClickListener);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this after onStart, only when there is saved state, so a recreated
        // screen loads a second time with the last flag set to true.
        callLogPresenter.loadCallLogs(getApplicationContext(), CallDetailActivity.this, this,
                true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The call type is stored before super so that it is in the same Bundle that onCreate
        // later reads.
        outState.putSerializable(STATE_CALL_TYPE, callType);
        super.onSaveInstanceState(outState);
    }
}
