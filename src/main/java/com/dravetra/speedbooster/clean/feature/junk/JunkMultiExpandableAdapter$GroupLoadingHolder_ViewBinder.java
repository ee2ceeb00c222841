/*
 * Binder for the adapter's GroupLoadingHolder: each bind call wraps the holder, finder and source
 * in a new GroupLoadingHolderBinding and returns that object as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GroupLoadingHolderBinding;

public final class JunkMultiExpandableAdapter$GroupLoadingHolder_ViewBinder implements ViewBinder<JunkMultiExpandableAdapter.GroupLoadingHolder> {
  @Override
  public Unbinder bind(Finder finder, JunkMultiExpandableAdapter.GroupLoadingHolder target, Object source) {
    return new GroupLoadingHolderBinding<>(target, finder, source);
  }
}
