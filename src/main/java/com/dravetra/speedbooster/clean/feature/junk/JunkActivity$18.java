package com.dravetra.speedbooster.clean.feature.junk;

class JunkActivity$18 implements Runnable {
    final JunkActivity activity;

    JunkActivity$18(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void run() {
        // Defers to handleDelayedAction on the activity when this posted runnable runs.
        this.activity.handleDelayedAction();
    }
}
