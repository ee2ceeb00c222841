/*
 * Butter Knife view binder that wraps the animation fragment, finder and source in
 * CallAndSmsCompletedAnimationFragmentBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallAndSmsCompletedAnimationFragmentBinding;

public final class CallAndSmsCompletedAnimationFragment_ViewBinder implements ViewBinder<CallAndSmsCompletedAnimationFragment> {
  @Override
  public Unbinder bind(Finder finder, CallAndSmsCompletedAnimationFragment target, Object source) {
    return new CallAndSmsCompletedAnimationFragmentBinding<>(target, finder, source);
  }
}
