/*
 * Butter Knife view binder for PowerBoostActivity; it delegates to PowerBoostActivityBinding,
 * which returns the Unbinder for the bound views.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PowerBoostActivityBinding;

public final class PowerBoostActivity_ViewBinder implements ViewBinder<PowerBoostActivity> {
  @Override
  public Unbinder bind(Finder finder, PowerBoostActivity target, Object source) {
    return new PowerBoostActivityBinding<>(target, finder, source);
  }
}
