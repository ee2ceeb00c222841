/*
 * Butter Knife view binder that wraps CallDetailActivity, the finder and source in
 * CallDetailActivityBinding, returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallDetailActivityBinding;

public final class CallDetailActivity_ViewBinder implements ViewBinder<CallDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CallDetailActivity target, Object source) {
    return new CallDetailActivityBinding<>(target, finder, source);
  }
}
