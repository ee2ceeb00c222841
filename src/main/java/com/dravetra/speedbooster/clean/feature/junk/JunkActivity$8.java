package com.dravetra.speedbooster.clean.feature.junk;

class JunkActivity$8 implements Runnable {
    final JunkActivity activity;

    JunkActivity$8(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void run() {
        // Rebuilds the result list through refreshList when run.
        this.activity.refreshList();
    }
}
