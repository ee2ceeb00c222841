package com.dravetra.speedbooster.clean.feature.junk;

import java.util.List;

import unnamed.AppItem;
import unnamed.AppScanListener;

class JunkActivity$6 implements AppScanListener {
    final JunkActivity activity;

    JunkActivity$6(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void onScanComplete(List<AppItem> list) {
        // Complete and interrupted scans are handled the same way, passing on whatever list was
        // gathered.
        JunkActivity.onAppScanResult(this.activity, list);
    }

    @Override
    public void onScanInterrupted(List<AppItem> list) {
        JunkActivity.onAppScanResult(this.activity, list);
    }
}
