package com.dravetra.speedbooster.clean.feature.suggestions;

import android.content.Intent;

import unnamed.LabelledItem;
import unnamed.PromotionClickListener;

/**
 * Handles clicks on promotion rows by package name. Only the battery saver package is handled, and
 * any other name throws. Opening it finishes the host activity, as suggestion rows do.
 */
class FeatureSuggestionsFragment$1 implements PromotionClickListener {
    final FeatureSuggestionsFragment fragment;

    FeatureSuggestionsFragment$1(FeatureSuggestionsFragment featureSuggestionsFragment) {
        this.fragment = featureSuggestionsFragment;
    }

    @Override
    public void onPromotionClick(LabelledItem labelledItem) {
        switch (labelledItem.getName()) {
            case "com.dravetra.batterysaver.master":
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), BatterySaverSuggestionActivity.class));
                this.fragment.getActivity().finish();
                return;
            default:
                throw new IllegalStateException("No click listener for " + labelledItem.getName());
        }
    }
}
