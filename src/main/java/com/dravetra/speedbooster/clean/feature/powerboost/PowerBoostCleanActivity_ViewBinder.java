package com.dravetra.speedbooster.clean.feature.powerboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PowerBoostCleanActivityBinder;

/**
 * ButterKnife entry point. All binding is delegated to PowerBoostCleanActivityBinder.
 */
public final class PowerBoostCleanActivity_ViewBinder implements ViewBinder<PowerBoostCleanActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PowerBoostCleanActivity target, Object source) {
    return new PowerBoostCleanActivityBinder<>(target, finder, source);
  }
}
