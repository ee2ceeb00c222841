/*
 * Butter Knife view binder that hands the activity, finder and source to
 * CallAndSmsCompletedActivityBinding, which it returns as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallAndSmsCompletedActivityBinding;

public final class CallAndSmsCompletedActivity_ViewBinder implements ViewBinder<CallAndSmsCompletedActivity> {
  @Override
  public Unbinder bind(Finder finder, CallAndSmsCompletedActivity target, Object source) {
    return new CallAndSmsCompletedActivityBinding<>(target, finder, source);
  }
}
