/*
 * Butter Knife binder for the battery saver screen. Its bind passes the activity, finder and
 * source to BatterySaverSuggestionBinding and returns that as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.suggestions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BatterySaverSuggestionBinding;

public final class BatterySaverSuggestionActivity_ViewBinder implements ViewBinder<BatterySaverSuggestionActivity> {
  @Override public Unbinder bind(Finder finder, BatterySaverSuggestionActivity target,
      Object source) {
    return new BatterySaverSuggestionBinding<>(target, finder, source);
  }
}
