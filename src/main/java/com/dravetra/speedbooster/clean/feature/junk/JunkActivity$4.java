package com.dravetra.speedbooster.clean.feature.junk;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AppEntry;
import unnamed.AppListListener;
import unnamed.JunkFile;
import unnamed.JunkIgnoreManager;
import unnamed.PackageSizeTask;

class JunkActivity$4 implements AppListListener {
    final JunkActivity activity;

    JunkActivity$4(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void onAppsLoaded(List<AppEntry> list) {
        // An empty app list keeps the previous junkFiles and starts no size task.
        if (list.size() > 0) {
            this.activity.junkFiles = new HashMap();
            Collection<String> ignoredPackages = JunkIgnoreManager.getInstance(this.activity).getPackages();
            for (int i = 0; i < list.size(); i++) {
                JunkFile junkFile = new JunkFile();
                junkFile.name = list.get(i).getName();
                junkFile.packageName = list.get(i).getPackageName();
                // Packages on the ignore list start unchecked; the rest keep JunkFile's default.
                if (ignoredPackages.contains(junkFile.packageName)) {
                    junkFile.checked = false;
                }
                // Entries are keyed by package name, so a package listed twice keeps only its last
                // entry.
                this.activity.junkFiles.put(junkFile.packageName, junkFile);
            }
            // Size loading starts only if the scan has not been stopped in the meantime.
            if (!this.activity.scanStopped) {
                this.activity.packageSizeTask = new PackageSizeTask(this.activity, this.activity.packageSizeListener, this.activity.junkFiles);
                this.activity.packageSizeTask.execute(new Void[0]);
            }
        }
    }
}
