/*
 * Butter Knife binder for CallSmsActivity that delegates the view binding to
 * CallSmsActivityBinding and returns that object as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallSmsActivityBinding;

public final class CallSmsActivity_ViewBinder implements ViewBinder<CallSmsActivity> {
  @Override public Unbinder bind(final Finder finder, final CallSmsActivity target, Object source) {
    return new CallSmsActivityBinding<>(target, finder, source);
  }
}
