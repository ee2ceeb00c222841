/*
 * A strip of shortcut buttons that sends each tap to one of six feature screens. The base class is
 * given this view's layout id and a hook where ButterKnife binds the inflated views. That binding
 * routes clicks on the listed ids into onClick. Each click logs a named analytics event and then
 * starts the matching activity. The memory and junk taps instead open their clean-result screens
 * directly when the last clean happened under 90 seconds ago.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.AppManagerActivity;
import com.dravetra.speedbooster.clean.feature.callsms.CallSmsActivity;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;
import com.dravetra.speedbooster.clean.feature.history.HistoryActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.BaseCustomView;
import unnamed.KillTarget;

public class TopControlButtons extends BaseCustomView {

    /**
     * Analytics handle set once in the constructor and used on every click.
     */
    private FirebaseAnalytics analytics;

    public TopControlButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any exception from getInstance is printed and swallowed, so the view is still built and
        // the field stays unset.
        try {
            analytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_top_control_buttons;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Each feature has two ids sharing one case, so either button in the layout opens the same
     * screen; ids not listed here never reach this method.
     */
    @OnClick({R.id.top_apps, R.id.top_call,
            R.id.top_game, R.id.top_history, R.id.top_junk, R.id.top_memory,
            R.id.top_control_buttons_memory, R.id.top_control_buttons_junk,
            R.id.top_control_buttons_call, R.id.top_control_buttons_history,
            R.id.top_control_buttons_game, R.id.top_control_buttons_apps})
    public void onClick(View v) {
        // The switch compares the clicked view's id, and an id without a case does nothing.
        switch (v.getId()) {
            case R.id.top_control_buttons_memory:
            case R.id.top_memory:
                analytics.logEvent("MEMORY_BUTTON", null);
                // Taken as the current wall-clock time so it can be compared with the stored time
                // of the last memory clean.
                long now = System.currentTimeMillis();
                long lastCleanTime = AdConfig.getInstance(getContext()).getLastMemoryCleanTime();

                // The window is 90 000 ms: a clean 60 000 ms ago opens the clean screen with zero
                // values and an empty target list, while one 120 000 ms ago opens the full memory
                // screen.
                if (now - lastCleanTime < 90 * 1000) {
                    MemoryCleanActivity.startActivity(getContext(), 0, 0, new ArrayList<KillTarget>());
                } else {
                    MemoryActivity.startActivity(getContext());
                }

                break;
            case R.id.top_control_buttons_junk:
            case R.id.top_junk:
                analytics.logEvent("JUNK_BUTTON", null);
                long lastJunkCleanTime = AdConfig.getInstance(getContext()).getLastJunkCleanTime();
                long junkTime = System.currentTimeMillis();
                // The junk case uses the same 90-second window against its own stored clean time,
                // passing 0 to the clean screen when inside it.
                if (junkTime - lastJunkCleanTime < 90 * 1000) {
                    JunkCleanActivity.startActivity(getContext(), 0);
                } else {
                    JunkActivity.startActivity(getContext());
                }
                break;
            case R.id.top_control_buttons_call:
            case R.id.top_call:
                analytics.logEvent("CALL_SMS_BUTTON", null);
                CallSmsActivity.startActivity(getContext());
                break;
            case R.id.top_control_buttons_history:
            case R.id.top_history:
                analytics.logEvent("HISTORY_BUTTON", null);
                HistoryActivity.startActivity(getContext());
                break;
            case R.id.top_control_buttons_game:
            case R.id.top_game:
                analytics.logEvent("GAME_BOOSTER_BUTTON", null);
                GameboostActivity.startActivity(getContext());
                break;
            case R.id.top_control_buttons_apps:
            case R.id.top_apps:
                analytics.logEvent("APP_MANAGER_BUTTON", null);
                AppManagerActivity.startActivity(getContext());
                break;
        }
    }

}
