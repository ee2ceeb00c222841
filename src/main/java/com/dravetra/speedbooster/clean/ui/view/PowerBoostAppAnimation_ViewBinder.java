/*
 * ButterKnife's binder for PowerBoostAppAnimation: bind passes the target, finder and source to a
 * PowerBoostAppAnimationBinding and returns that object as the Unbinder.
 */
package com.dravetra.speedbooster.clean.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PowerBoostAppAnimationBinding;

public final class PowerBoostAppAnimation_ViewBinder implements ViewBinder<PowerBoostAppAnimation> {
  @Override public Unbinder bind(Finder finder, PowerBoostAppAnimation target, Object source) {
    return new PowerBoostAppAnimationBinding<>(target, finder, source);
  }
}
