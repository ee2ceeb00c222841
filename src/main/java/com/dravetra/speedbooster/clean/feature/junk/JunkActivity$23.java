package com.dravetra.speedbooster.clean.feature.junk;

import unnamed.ExitListener;

class JunkActivity$23 implements ExitListener {
    final JunkActivity activity;

    JunkActivity$23(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void onExit() {
        // Finishes the activity when onExit is reported.
        this.activity.finish();
    }
}
