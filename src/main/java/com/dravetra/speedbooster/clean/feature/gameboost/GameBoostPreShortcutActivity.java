/*
 * Serves as the target of the home-screen shortcut. It shows activity_gameboost_shortcut_boot,
 * then hands control to GameboostShortcutActivity as soon as it resumes, so this screen never
 * stays open.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

public class GameBoostPreShortcutActivity extends BaseActivity {

    @Override protected int getContentLayout() {
        return R.layout.activity_gameboost_shortcut_boot;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each time this screen resumes, it relaunches GameboostShortcutActivity as the root of a new
     * task and then finishes itself.
     */
    @Override protected void onResume() {
        super.onResume();
        final Intent intent = new Intent(this, GameboostShortcutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Only the component of intent is used here, because makeRestartActivityTask builds its
        // own intent carrying FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
        startActivity(IntentCompat.makeRestartActivityTask(intent.getComponent()));
        // Without finish(), coming back to this screen would resume it and launch the shortcut
        // screen again.
        finish();
    }
}
