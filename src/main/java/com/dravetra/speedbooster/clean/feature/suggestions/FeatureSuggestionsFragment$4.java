package com.dravetra.speedbooster.clean.feature.suggestions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows listBackground once the entrance animation ends. The null check covers the view having
 * been unbound by then.
 */
class FeatureSuggestionsFragment$4 extends AnimatorListenerAdapter {
    final FeatureSuggestionsFragment fragment;

    FeatureSuggestionsFragment$4(FeatureSuggestionsFragment featureSuggestionsFragment) {
        this.fragment = featureSuggestionsFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.fragment.listBackground != null) {
            this.fragment.listBackground.setVisibility(View.VISIBLE);
        }
    }
}
