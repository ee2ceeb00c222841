/*
 * Butter Knife view binder for the call list's row holder: bind passes target, finder and source
 * to CallDetailItemHolderBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallDetailItemHolderBinding;

public final class CallDetailAdapter$ItemHolder_ViewBinder<T extends CallDetailAdapter.ItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CallDetailItemHolderBinding<>(target, finder, source);
  }
}
