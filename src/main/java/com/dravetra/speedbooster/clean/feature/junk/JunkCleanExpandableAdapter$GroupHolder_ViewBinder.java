/*
 * Supplies the Butter Knife binder for the adapter's GroupHolder, returning a new
 * JunkGroupHolderBinding built from the target holder, the finder and the source object.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JunkGroupHolderBinding;

public final class JunkCleanExpandableAdapter$GroupHolder_ViewBinder implements ViewBinder<JunkCleanExpandableAdapter.GroupHolder> {
  @Override public Unbinder bind(Finder finder, JunkCleanExpandableAdapter.GroupHolder target,
      Object source) {
    return new JunkGroupHolderBinding<>(target, finder, source);
  }
}
