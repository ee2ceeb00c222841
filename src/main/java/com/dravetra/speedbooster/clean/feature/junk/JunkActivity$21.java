package com.dravetra.speedbooster.clean.feature.junk;

import android.view.View;
import android.widget.ExpandableListView;

import unnamed.AppJunkGroup;

class JunkActivity$21 implements ExpandableListView.OnChildClickListener {
    final JunkActivity activity;

    JunkActivity$21(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        // Clicks are ignored while the list is animating.
        if (!this.activity.animating) {
            AppJunkGroup appJunkGroup = (AppJunkGroup) this.activity.junkAdapter.getChild(i, i2);
            // Ignored groups toggle expansion instead of selection; other groups flip selected and
            // refresh the selected total.
            if (appJunkGroup.ignored) {
                this.activity.junkAdapter.setGroupExpanded(!appJunkGroup.expanded);
            } else {
                appJunkGroup.selected = !appJunkGroup.selected;
                this.activity.junkAdapter.notifyDataSetChanged();
                this.activity.updateSelectedSize();
            }
        }
        // Returning false keeps the list's default child-click handling.
        return false;
    }
}
