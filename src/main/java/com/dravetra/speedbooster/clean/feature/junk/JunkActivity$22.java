package com.dravetra.speedbooster.clean.feature.junk;

import unnamed.FileSizeFormatter;
import unnamed.JunkFile;
import unnamed.PackageSizeListener;

class JunkActivity$22 implements PackageSizeListener {
    final JunkActivity activity;

    JunkActivity$22(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void onStatsLoaded(JunkFile junkFile) {
        // Counts reported packages; once the count equals junkFiles.size(), every package has
        // reported, so the counter resets to zero for the next run.
        this.activity.sizeLoadedCount = this.activity.sizeLoadedCount + 1;
        // Totals shown on screen change only through sizeHandler, not directly in this callback.
        this.activity.sizeHandler.post(new JunkActivity$22$1(this, junkFile));
        if (this.activity.junkFiles.size() == this.activity.sizeLoadedCount) {
            this.activity.sizeLoadedCount = 0;
            this.activity.onAllPackageSizesLoaded();
        }
        this.activity.junkFiles.get(junkFile.packageName).sizeText = FileSizeFormatter.formatSize(this.activity, junkFile.size);
        this.activity.junkFiles.get(junkFile.packageName).size = junkFile.size;
    }
}
