/*
 * Hooks ButterKnife's binding step for PowerBoostCleanActivity to PowerBoostCleanActivityBinding,
 * which receives the target, finder and source and serves as the returned Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PowerBoostCleanActivityBinding;

/**
 * ButterKnife entry point. All binding is delegated to PowerBoostCleanActivityBinding.
 */
public final class PowerBoostCleanActivity_ViewBinder implements ViewBinder<PowerBoostCleanActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PowerBoostCleanActivity target, Object source) {
    return new PowerBoostCleanActivityBinding<>(target, finder, source);
  }
}
