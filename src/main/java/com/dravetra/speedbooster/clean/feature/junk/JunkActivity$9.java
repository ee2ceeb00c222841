package com.dravetra.speedbooster.clean.feature.junk;

import android.content.Context;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;

import unnamed.AppJunkGroup;
import unnamed.AppProcessInfo;
import unnamed.CategoryResult;
import unnamed.KillableAppsTask;
import unnamed.ScanCategory;

class JunkActivity$9 extends KillableAppsTask {
    final JunkActivity activity;

    JunkActivity$9(JunkActivity junkActivity, Context context) {
        super(context);
        this.activity = junkActivity;
    }

    @Override
    protected void onProcessesUpdated(ArrayList<AppProcessInfo> arrayList) {
        // Each intermediate process list goes on to update the memory progress.
        JunkActivity.updateMemoryProgress(this.activity, arrayList);
    }

    @Override
    protected void onProcessesLoaded(ArrayList<AppProcessInfo> arrayList) {
        CategoryResult categoryResult = new CategoryResult();
        categoryResult.category = ScanCategory.MEMORY_BOOST;
        int i = -1;
        for (int i2 = 0; i2 < this.activity.categoryResults.size(); i2++) {
            if (this.activity.categoryResults.get(i2).category == ScanCategory.MEMORY_BOOST) {
                // Each MEMORY_BOOST entry gets one group per process with size zero; i keeps the
                // last matching index.
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    AppJunkGroup appJunkGroup = new AppJunkGroup();
                    appJunkGroup.appItem = arrayList.get(i3);
                    appJunkGroup.totalSize = 0;
                    this.activity.categoryResults.get(i2).groups.add(appJunkGroup);
                }
                i = i2;
            }
        }
        // With no MEMORY_BOOST entry, groups and title stay untouched, but the third progress item
        // still collapses and the list still refreshes.
        if (i != -1) {
            this.activity.categoryResults.get(i).selected = false;
            this.activity.categoryResults.get(i).expanded = true;
            this.activity.categoryResults.get(i).title = this.activity.getString(R.string.junk_loading_section_memory_boost);
        }
        this.activity.progressAdapter.getProgressItem(2).expanded = false;
        this.activity.progressAdapter.notifyDataSetChanged();
        this.activity.refreshList();
    }
}
