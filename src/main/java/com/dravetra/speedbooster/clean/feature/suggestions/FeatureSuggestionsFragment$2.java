package com.dravetra.speedbooster.clean.feature.suggestions;

import unnamed.FeatureSuggestion;
import unnamed.FeatureSuggestionListener;

/**
 * Passes a suggestion click and the host activity to openSuggestion, which also finishes that
 * activity.
 */
class FeatureSuggestionsFragment$2 implements FeatureSuggestionListener {
    final FeatureSuggestionsFragment fragment;

    FeatureSuggestionsFragment$2(FeatureSuggestionsFragment featureSuggestionsFragment) {
        this.fragment = featureSuggestionsFragment;
    }

    @Override
    public void onFeatureSuggestionClick(FeatureSuggestion featureSuggestion) {
        this.fragment.openSuggestion(featureSuggestion.type, this.fragment.getActivity());
    }
}
