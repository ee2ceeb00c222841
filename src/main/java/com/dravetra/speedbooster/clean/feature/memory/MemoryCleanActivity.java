/*
 * Shows the outcome of a memory boost. The caller passes the freed amount, an increase value and a
 * list of processes through intent extras. onCreate reads those extras, fills in the result text
 * and starts a background task that stops the processes. It then puts a hidden suggestions
 * fragment and a visible animation fragment into one container. When showSuggestions is called
 * through AnimationCallback, the animation fragment is removed, the suggestions are shown and the
 * toolbar switches to its feature style. There are two static launchers: one suppresses the
 * opening transition, and the other starts a new task and closes system dialogs.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;

import unnamed.AnimationCallback;
import unnamed.AppPreferences;
import unnamed.ColorUtils;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.KillTarget;
import unnamed.MemoryCleanTask;
import unnamed.ProcessKillTask;
import unnamed.ScreenType;
import unnamed.TypefaceManager;

public class MemoryCleanActivity extends BaseActivity implements AnimationCallback {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    private MemoryCleanAnimationFragment animationFragment;
    private FeatureSuggestionsFragment suggestionsFragment;
    private boolean ready;
    /**
     * Freed memory in kilobytes as read from the extras; showResult multiplies it by 1024 to get
     * bytes before formatting.
     */
    private long memSize;
    private long memIncrease;
    /**
     * Processes to stop, deserialized from the mem_processes extra; stays null when there are no
     * extras.
     */
    private ArrayList<KillTarget> processes;

    /**
     * Used only by startActivity; the no-animation flag suppresses the activity transition when
     * this screen opens.
     */
    private static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        intent.putExtras(extras);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    /**
     * Scans the whole list: if every entry is a system process it runs MemoryCleanTask, otherwise
     * ProcessKillTask with the full list. Example: one system and one user process give
     * ProcessKillTask. An empty list would count as all-system, but onCreate calls this only with
     * a non-empty list.
     */
    private void cleanProcesses(ArrayList<KillTarget> processList) {
        if (processList != null) {
            boolean isAllSystem = true;
            for (int i = 0; i < processList.size(); i++) {
                if (!processList.get(i).isSystem) {
                    isAllSystem = false;
                }
            }
            if (isAllSystem) {
                new MemoryCleanTask(this).execute();
            } else {
                new ProcessKillTask(this, processList).execute();
            }
        }
    }

    /**
     * Pass true while the animation is on screen and false once suggestions take over; only the
     * background drawable differs between the two.
     */
    private void setupToolbar(boolean isAnimationMode) {
        setSupportActionBar(mToolbar);

        if (isAnimationMode) {
            mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_memory));
        } else {
            mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_feature));
        }

        mToolbarTitle.setText(ColorUtils.getString(this, R.string.memory_toolbar_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is turned off because mToolbarTitle shows the text with its own
            // font.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * The keys must match those written by startActivity and startActivityWidget; with no extras
     * the fields keep 0 and null.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memSize = bundle.getLong("mem_size");
            memIncrease = bundle.getLong("mem_increase");
            processes = (ArrayList<KillTarget>) bundle.getSerializable("mem_processes");
        }
    }

    /**
     * Two transactions run in order. The first replaces the container's contents with the
     * suggestions fragment and hides it, so it is attached but unseen. The second adds the
     * animation fragment to the same container, and showSuggestions later removes it.
     */
    private void showFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fragment_container, suggestionsFragment);
        ft.hide(suggestionsFragment);
        ft.commit();

        ft = fragmentManager.beginTransaction();
        ft.add(R.id.fragment_container, animationFragment);
        ft.commit();
    }

    private void showResult() {
        TextView caption = ButterKnife.findById(this, R.id.memory_com_title);
        TextView value = ButterKnife.findById(this, R.id.memory_com_amount);

        TypefaceManager.applyRobotoLight(getAssets(), caption, value);

        // memSize is in kilobytes; for example 512 becomes 524288 bytes before FileSizeFormatter
        // turns it into text.
        String amount = FileSizeFormatter.formatSize(MemoryCleanActivity.this, memSize * 1024);
        value.setText(getString(R.string.memory_complete_amount, amount, memIncrease));
    }

    public static void startActivity(Context context, long memSize, long memIncrease, ArrayList<KillTarget> processes) {
        Bundle extras = new Bundle();
        extras.putLong("mem_size", memSize);
        extras.putLong("mem_increase", memIncrease);
        extras.putSerializable("mem_processes", processes);

        context.startActivity(createIntent(context, extras));
    }

    /**
     * Unlike startActivity, this adds FLAG_ACTIVITY_NEW_TASK, which the platform requires when the
     * context is not an activity, and it does not suppress the transition. Afterwards it
     * broadcasts CLOSE_SYSTEM_DIALOGS so open system dialogs close.
     */
    public static void startActivityWidget(Context context, long memSize, long memIncrease, ArrayList<KillTarget> processes) {
        Bundle extras = new Bundle();
        extras.putLong("mem_size", memSize);
        extras.putLong("mem_increase", memIncrease);
        extras.putSerializable("mem_processes", processes);
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
        Intent closeDialog = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.sendBroadcast(closeDialog);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_memory_clean;
    }

    /**
     * Uses commitAllowingStateLoss, so no exception is thrown if this runs after the activity has
     * saved its state. The suggestions layout listener is registered only after the show is
     * committed, and the options menu is rebuilt for the new state.
     */
    @Override
    public void showSuggestions() {
        setupToolbar(false);
        ready = false;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tr = fragmentManager.beginTransaction();
        tr.remove(animationFragment);
        tr.show(suggestionsFragment);
        tr.commitAllowingStateLoss();
        suggestionsFragment.registerLayoutListener();
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read first, because the result text, the process task and the
        // animation fragment all use memSize, memIncrease or processes.
        readExtras();
        setupToolbar(true);

        // The result text is set only when there is something to report; if both values are 0 the
        // layout's own text stays.
        if (memSize > 0 || memIncrease > 0) {
            showResult();
        }

        if (processes != null && processes.size() > 0) {
            cleanProcesses(processes);
        }

        animationFragment = MemoryCleanAnimationFragment.newInstance(memSize, memIncrease);
        // With no stored value the flag defaults to true; it is passed to the suggestions fragment
        // as its first argument.
        boolean hideAd = AppPreferences.INSTANCE.getBoolean("pref_key_no_ad_flag", true);
        suggestionsFragment = FeatureSuggestionsFragment.newInstance(hideAd, ScreenType.MEMORY);
        // Both fragments must exist before showFragments, and showSuggestions later works on these
        // same instances.
        showFragments();
        ready = true;
    }

}
