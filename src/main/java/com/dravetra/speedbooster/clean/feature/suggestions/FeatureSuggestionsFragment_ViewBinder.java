/*
 * ButterKnife view binder for FeatureSuggestionsFragment: bind hands the target, finder and source
 * to a FeatureSuggestionsFragmentBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.suggestions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FeatureSuggestionsFragmentBinding;

public final class FeatureSuggestionsFragment_ViewBinder implements ViewBinder<FeatureSuggestionsFragment> {
  @Override
  public Unbinder bind(Finder finder, FeatureSuggestionsFragment target, Object source) {
    return new FeatureSuggestionsFragmentBinding<>(target, finder, source);
  }
}
