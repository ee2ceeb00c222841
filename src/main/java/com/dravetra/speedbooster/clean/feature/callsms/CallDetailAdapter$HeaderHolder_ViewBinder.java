/*
 * Butter Knife view binder for the call list's header holder: bind passes target, finder and
 * source to CallDetailHeaderHolderBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallDetailHeaderHolderBinding;

public final class CallDetailAdapter$HeaderHolder_ViewBinder<T extends CallDetailAdapter.HeaderHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CallDetailHeaderHolderBinding<>(target, finder, source);
  }
}
