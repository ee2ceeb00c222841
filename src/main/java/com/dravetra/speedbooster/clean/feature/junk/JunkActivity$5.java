package com.dravetra.speedbooster.clean.feature.junk;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppJunkGroup;
import unnamed.ScanCategory;
import unnamed.StorageScanTask;
import unnamed.StorageUtils;

class JunkActivity$5 extends StorageScanTask {
    final JunkActivity activity;

    JunkActivity$5(JunkActivity junkActivity, Context context, Map map) {
        super(context, map);
        this.activity = junkActivity;
    }

    @Override
    protected void onPostExecute(List<AppJunkGroup> list) {
        // Builds the cache junk section from a system cache group taken from junkFiles plus the
        // scanned groups, and sums their sizes.
        if (!this.activity.scanStopped) {
            List arrayList = new ArrayList();
            AppJunkGroup filterLargeFiles = StorageUtils.filterLargeFiles(this.activity.junkFiles);
            // Marked ignored, so a click on this group expands it rather than toggling its
            // selection.
            filterLargeFiles.ignored = true;
            filterLargeFiles.label = this.activity.getString(R.string.junk_system_cache);
            filterLargeFiles.icon = ContextCompat.getDrawable(this.activity, R.drawable.ic_junk_systemcache);
            filterLargeFiles.selected = true;
            for (int i = 0; i < filterLargeFiles.largeFiles.size(); i++) {
                // totalSize is added to rather than assigned, so it also keeps any starting value.
                filterLargeFiles.totalSize += filterLargeFiles.largeFiles.get(i).size;
            }
            // A group of 25000 or less is dropped; for example, three files of 10000 give 30000
            // and the group stays.
            if (filterLargeFiles.totalSize <= 25000) {
                filterLargeFiles = null;
            }
            if (filterLargeFiles != null) {
                arrayList.add(filterLargeFiles);
            }
            arrayList.addAll(list);
            long j = 0;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                j += ((AppJunkGroup) arrayList.get(i2)).totalSize;
            }
            // The first progress item stays expanded for at least three seconds after scan start;
            // finishing after 1200 ms delays the collapse by 1800 ms.
            long currentTimeMillis = System.currentTimeMillis() - this.activity.scanStartTime;
            long toMillis = TimeUnit.SECONDS.toMillis(3);
            if (currentTimeMillis < toMillis) {
                this.activity.delayHandler.postDelayed(new JunkActivity$5$1(this), toMillis - currentTimeMillis);
            } else {
                this.activity.progressAdapter.getProgressItem(0).expanded = false;
                this.activity.progressAdapter.notifyDataSetChanged();
            }
            for (int i3 = 0; i3 < this.activity.categoryResults.size(); i3++) {
                // Only the CACHE_JUNK entry receives the groups and the total, and it is left
                // unselected and expanded.
                if (this.activity.categoryResults.get(i3).category == ScanCategory.CACHE_JUNK) {
                    this.activity.categoryResults.get(i3).title = this.activity.getString(R.string.junk_loading_section_cache_junk);
                    this.activity.categoryResults.get(i3).totalSize = j;
                    this.activity.categoryResults.get(i3).expanded = true;
                    this.activity.categoryResults.get(i3).selected = false;
                    this.activity.categoryResults.get(i3).groups.addAll(arrayList);
                }
            }
            // refreshList runs through refreshHandler only after categoryResults has been filled.
            this.activity.refreshHandler.post(new JunkActivity$5$2(this));
        }
    }
}
