package com.dravetra.speedbooster.clean.feature.junk;

import android.view.View;
import android.widget.ExpandableListView;

class JunkActivity$20 implements ExpandableListView.OnGroupClickListener {
    final JunkActivity activity;

    JunkActivity$20(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        // Returning false leaves group clicks to the list's default expand and collapse handling.
        return false;
    }
}
