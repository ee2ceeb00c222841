package com.dravetra.speedbooster.clean.feature.junk;

class JunkActivity$7 implements Runnable {
    final long size;
    final JunkActivity activity;

    JunkActivity$7(JunkActivity junkActivity, long j) {
        this.activity = junkActivity;
        this.size = j;
    }

    @Override
    public void run() {
        // Adds size to the second progress item's summary, collapses it, then redraws.
        this.activity.progressAdapter.getProgressItem(1).summary += this.size;
        this.activity.progressAdapter.getProgressItem(1).expanded = false;
        this.activity.progressAdapter.notifyDataSetChanged();
    }
}
