/*
 * Butter Knife view binder for PowerBoostAnimationView; it delegates to
 * PowerBoostAnimationViewBinding and returns that object as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PowerBoostAnimationViewBinding;

public final class PowerBoostAnimationView_ViewBinder implements ViewBinder<PowerBoostAnimationView> {
  @Override
  public Unbinder bind(Finder finder, PowerBoostAnimationView target, Object source) {
    return new PowerBoostAnimationViewBinding<>(target, finder, source);
  }
}
