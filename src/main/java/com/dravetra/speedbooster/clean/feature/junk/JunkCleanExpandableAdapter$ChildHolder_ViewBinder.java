/*
 * Supplies the Butter Knife binder for the adapter's ChildHolder, returning a new
 * JunkChildHolderBinding built from the target holder, the finder and the source object.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JunkChildHolderBinding;

public final class JunkCleanExpandableAdapter$ChildHolder_ViewBinder implements ViewBinder<JunkCleanExpandableAdapter.ChildHolder> {
  @Override public Unbinder bind(Finder finder, JunkCleanExpandableAdapter.ChildHolder target,
      Object source) {
    return new JunkChildHolderBinding<>(target, finder, source);
  }
}
