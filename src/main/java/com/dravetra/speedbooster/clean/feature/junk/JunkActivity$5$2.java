package com.dravetra.speedbooster.clean.feature.junk;

class JunkActivity$5$2 implements Runnable {
    final JunkActivity$5 task;

    JunkActivity$5$2(JunkActivity$5 junkActivity$5) {
        this.task = junkActivity$5;
    }

    @Override
    public void run() {
        // Rebuilds the list after the cache results have been added.
        this.task.activity.refreshList();
    }
}
