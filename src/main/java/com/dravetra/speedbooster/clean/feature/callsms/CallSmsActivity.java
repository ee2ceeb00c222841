/*
 * Shows a list of call-log and message categories and lets the user open one category or act on
 * all selected ones. A row tap goes through onItemClick, which may first request contacts and
 * phone permissions; the action button goes through ActionClickListener. While a request is
 * showing, the tapped category and the actionPending flag wait in fields, so
 * onRequestPermissionsResult can resume the detail screen or processSelected once every permission
 * is granted. processSelected posts a ProcessSelectedTask that hands the selection to CallLogImpl,
 * then plays a reveal animation whose end listener opens the completed screen and finishes this
 * activity.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.Manifest;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallAndSmsAdapter;
import unnamed.CallAndSmsClickListener;
import unnamed.CallLogView;
import unnamed.CallSmsItem;
import unnamed.CallType;
import unnamed.CallTypeItem;
import unnamed.ContactPhoto;
import unnamed.FontHelper;
import unnamed.HeaderItem;
import unnamed.PermissionDialogs;
import unnamed.TypefaceManager;

public class CallSmsActivity extends BaseActivity implements CallAndSmsClickListener, CallLogView {

    /**
     * Both requestMissingPermissions and onRequestPermissionsResult use this request code, and
     * results that carry any other code are ignored.
     */
    private static final int REQ_PERMISSION_CONTACT = 853;

    @BindView(R.id.ad_badge)
    public View adBadge;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.call_sms_recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.action_button)
    public Button actionButton;

    @BindView(R.id.reveal_end_transition_bb)
    public View revealEndTransitionBubble;

    /**
     * The category and selection state of the last tapped row are kept here so openCallDetail can
     * be repeated with them after a permission grant.
     */
    private CallType callType;
    private boolean logSelected;


    /**
     * Built in initRecyclerView; its getSelectedItems supplies the list for processSelected, both
     * on a button tap and after a permission grant.
     */
    CallAndSmsAdapter adapter;
    /**
     * Obtained in onCreate; ProcessSelectedTask calls its deleteSelected with the chosen call
     * types.
     */
    CallLogImpl helper;
    /**
     * True when the latest permission request came from the action button. A row tap or onResume
     * sets it to false, which makes the result callback take the openCallDetail path.
     */
    boolean actionPending = false;


    /**
     * The field initializer passes this activity in before onCreate runs, but the listener only
     * reads activity state when a tap arrives.
     */
    View.OnClickListener actionClickListener = new ActionClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = CallLogImpl.getInstance(this);
        initToolbar();
        initRecyclerView();
        actionButton.setOnClickListener(actionClickListener);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_call_sms;
    }

    @Override
    public void applyLocaleIfChanged() {

    }

    private static Intent createIntent(Context context) {
        return new Intent(context, CallSmsActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * A null or empty selection only shows a snackbar. Otherwise the deletion task is posted to a
     * new Handler, so it runs on a later pass of this thread's message loop, after this method
     * returns. The button is then made unclickable so taps during the animation are ignored, and
     * the reveal starts.
     */
    void processSelected(ArrayList<CallType> listTypeSelected) {
        if (listTypeSelected != null && listTypeSelected.size() > 0) {
            try {
                new Handler().post(new ProcessSelectedTask(this,listTypeSelected));
                actionButton.setClickable(false);
                startRevealAnimation(new RevealEndListener(this));

            } catch (Exception e) {
            }

        } else {
            // The snackbar is anchored to the bubble view, which is part of the activity layout
            // even while it is hidden.
            Snackbar.make(revealEndTransitionBubble, getString(R.string.call_sms_please_select_item), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void startRevealAnimation(AnimatorListenerAdapter animatorListenerAdapter) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels are converted to dp, so a 1080 x 1920 screen at density 3 gives width 360 and
        // height 640.
        int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
        int height = (int) (displayMetrics.heightPixels / displayMetrics.density);

        // The value is used as a scale factor, not a size. hypot(360, 640) is about 734, so scale
        // is 1468, which grows the bubble well past the screen.
        int scale = (int) (Math.hypot(width, height) * 2.0);
        // The bubble must be visible before it scales. The listener's onAnimationEnd fires once
        // the 650 ms run completes.
        revealEndTransitionBubble.setVisibility(View.VISIBLE);
        revealEndTransitionBubble
                .animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(animatorListenerAdapter)
                .setDuration(650)
                .start();
    }


    @Override
    public void onItemClick(CallTypeItem item) {
        // A row tap clears any pending button action, so a later permission result reopens this
        // category instead of processing the selection.
        actionPending = false;
        callType = item.getCallType();
        logSelected = item.isSelected();
        // Only the four call categories need the permissions. If a request dialog starts, the tap
        // is finished in onRequestPermissionsResult.
        if (callType == CallType.ALL || callType == CallType.OUTGOING || callType == CallType.INCOMING || callType == CallType.MISSED) {
            if (requestMissingPermissions()) {
                return;
            }
        }

        // This call is made for every category, but openCallDetail starts an activity only for ids
        // 5 to 8. Message rows therefore do nothing there and reach the switch below.
        openCallDetail(callType, item.isSelected());

        // Message types open the default SMS app
        switch (callType.getId()) {
            case 1:
            case 2:
            case 3:
            case 4:
                openSmsApp();
                break;
        }
    }

    /**
     * Maps type ids 5 to 8 to ALL, OUTGOING, INCOMING and MISSED and sends that type with the
     * selection flag to CallDetailActivity under the two extra keys; any other id starts nothing.
     */
    private void openCallDetail(CallType type, boolean isLogSelected) {
        Intent intent = new Intent(this, CallDetailActivity.class);
        switch (type.getId()) {
            case 5:
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.CALL_TYPE",CallType.ALL);
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.LOG_SELECTED", isLogSelected);
                startActivity(intent);
                break;
            case 6:
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.CALL_TYPE",CallType.OUTGOING);
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.LOG_SELECTED", isLogSelected);
                startActivity(intent);
                break;
            case 7:
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.CALL_TYPE",CallType.INCOMING);
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.LOG_SELECTED", isLogSelected);
                startActivity(intent);
                break;
            case 8:
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.CALL_TYPE",CallType.MISSED);
                intent.putExtra("com.dravetra.speedbooster.clean.feature.callsms.LOG_SELECTED", isLogSelected);
                startActivity(intent);

                break;
        }

    }


    /**
     * The adapter receives this activity as its click listener, so row taps arrive in onItemClick.
     */
    private void initRecyclerView() {
        adapter = new CallAndSmsAdapter(buildItems(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    private void initToolbar() {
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


    /**
     * The list holds two sections, each a header row followed by four category rows. Call rows
     * come first and message rows second.
     */
    private List<CallSmsItem> buildItems() {
        List<CallSmsItem> items = new ArrayList<>();
        items.add(new HeaderItem(getString(R.string.call_sms_phone_history)));
        items.add(new CallTypeItem(R.drawable.callsms_allcalls, getString(R.string.call_sms_call_all), CallType.ALL));
        items.add(new CallTypeItem(R.drawable.ic_contact_outgoingcall, getString(R.string.call_sms_call_outgoing), CallType.OUTGOING));
        items.add(new CallTypeItem(R.drawable.ic_contact_incomingcall, getString(R.string.call_sms_call_incoming), CallType.INCOMING));
        items.add(new CallTypeItem(R.drawable.ic_contact_missedcall, getString(R.string.call_sms_call_missed), CallType.MISSED));

        items.add(new HeaderItem(getString(R.string.call_sms_text_message)));
        items.add(new CallTypeItem(R.drawable.ic_sent_messages, getString(R.string.call_sms_message_sent), CallType.SMS_SENT));
        items.add(new CallTypeItem(R.drawable.ic_received_message, getString(R.string.call_sms_message_received), CallType.SMS_RECEIVED));
        items.add(new CallTypeItem(R.drawable.ic_error, getString(R.string.call_sms_message_error), CallType.SMS_ERROR));
        items.add(new CallTypeItem(R.drawable.ic_draft, getString(R.string.call_sms_message_draft), CallType.SMS_DRAFT));

        return items;
    }

    @Override
    public void onSmsListLoaded(ArrayList<ContactPhoto> items) {

    }

    private void openSmsApp() {
        // On KitKat and later this asks Telephony for the default SMS package and launches its
        // start intent; any exception from these calls is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                String smsPackageName = Telephony.Sms.getDefaultSmsPackage(this);
                PackageManager pm = getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(smsPackageName);
                startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Before KitKat an implicit intent with the mms-sms type is used, and if no activity
            // handles it the exception is only logged.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("vnd.android-dir/mms-sms");
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks four permissions in a fixed order and returns those not yet granted in that order. An
     * empty array means all four are granted.
     */
    public static String[] getMissingPermissionsInContactsGroup(Context context) {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_CALL_LOG);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Returns true only when a request dialog was started, and callers then stop and wait for
     * onRequestPermissionsResult. Below Android M it always returns false, since runtime requests
     * do not exist there.
     */
    final boolean requestMissingPermissions() {
        boolean requestIsShowing = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] missingPermissions = getMissingPermissionsInContactsGroup(this);
            if (missingPermissions.length > 0) {
                requestIsShowing = true;
                requestPermissions(missingPermissions, REQ_PERMISSION_CONTACT);
            }
        }
        return requestIsShowing;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQ_PERMISSION_CONTACT) {
            // An empty result means the request was interrupted, so the dialog is shown here and
            // the loop below finds nothing to check.
            if (grantResults.length == 0) {
                PermissionDialogs.showPermissionDialog(this, getWindowManager(), getResources().getString(R.string.permission_phone),
                        getResources().getString(R.string.permission_contacts));
            }

            // The dialog is shown at most once, on the first denied permission.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialogs.showPermissionDialog(this, getWindowManager(), getResources().getString(R.string.permission_phone),
                            getResources().getString(R.string.permission_contacts));
                    break;
                }
            }
            // Any denial stops the resume, and so does an empty grantResults (the request was
            // cancelled).
            boolean notGranted = grantResults.length == 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    notGranted = true;
                }
            }
            // Resume whichever action triggered the permission request
            if (!notGranted) {
                // actionPending tells which path set off the request: true resumes the button
                // action with the current selection, false reopens the last tapped category.
                if (actionPending) {
                    processSelected(adapter.getSelectedItems());
                } else {
                    openCallDetail(callType, logSelected);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground clears the pending button action, so a stale flag does not
        // redirect a later permission result.
        actionPending = false;
    }
}
