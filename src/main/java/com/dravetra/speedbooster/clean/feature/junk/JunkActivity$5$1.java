package com.dravetra.speedbooster.clean.feature.junk;

class JunkActivity$5$1 implements Runnable {
    final JunkActivity$5 task;

    JunkActivity$5$1(JunkActivity$5 junkActivity$5) {
        this.task = junkActivity$5;
    }

    @Override
    public void run() {
        // Collapses the first progress item once the minimum display time has passed.
        this.task.activity.progressAdapter.getProgressItem(0).expanded = false;
        this.task.activity.progressAdapter.notifyDataSetChanged();
    }
}
