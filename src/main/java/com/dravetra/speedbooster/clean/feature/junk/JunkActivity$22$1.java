package com.dravetra.speedbooster.clean.feature.junk;

import unnamed.JunkFile;

class JunkActivity$22$1 implements Runnable {
    final JunkFile junkFile;
    final JunkActivity$22 listener;

    JunkActivity$22$1(JunkActivity$22 junkActivity$22, JunkFile junkFile) {
        this.listener = junkActivity$22;
        this.junkFile = junkFile;
    }

    @Override
    public void run() {
        // Adds this package's size to the first progress item's summary and the cache total, then
        // redraws.
        this.listener.activity.progressAdapter.getProgressItem(0).summary += this.junkFile.size;
        JunkActivity.addCacheSize(this.listener.activity, this.junkFile.size);
        this.listener.activity.progressAdapter.notifyDataSetChanged();
    }
}
