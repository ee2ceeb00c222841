package com.dravetra.speedbooster.clean.feature.junk;

import unnamed.SelectionListener;

class JunkActivity$19 implements SelectionListener {
    final JunkActivity activity;

    JunkActivity$19(JunkActivity junkActivity) {
        this.activity = junkActivity;
    }

    @Override
    public void onSelectionChanged() {
        // Recomputes the selected size whenever the adapter reports a selection change.
        this.activity.updateSelectedSize();
    }
}
