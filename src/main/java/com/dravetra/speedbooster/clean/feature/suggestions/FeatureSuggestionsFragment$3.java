package com.dravetra.speedbooster.clean.feature.suggestions;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * Runs once: it starts the entrance animation and then removes itself, so later layouts do not
 * restart it. API 16 renamed the removal method, so older versions use the old name.
 */
class FeatureSuggestionsFragment$3 implements ViewTreeObserver.OnGlobalLayoutListener {
    final FeatureSuggestionsFragment fragment;

    FeatureSuggestionsFragment$3(FeatureSuggestionsFragment featureSuggestionsFragment) {
        this.fragment = featureSuggestionsFragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.animateRecyclerIn();
        if (Build.VERSION.SDK_INT >= 16) {
            this.fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.fragment.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
