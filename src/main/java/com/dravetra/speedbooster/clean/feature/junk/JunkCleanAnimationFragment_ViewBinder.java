/*
 * Supplies the Butter Knife binder for JunkCleanAnimationFragment, returning a
 * JunkCleanAnimationFragmentBinding built from the target, finder and source passed in.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JunkCleanAnimationFragmentBinding;

public final class JunkCleanAnimationFragment_ViewBinder implements ViewBinder<JunkCleanAnimationFragment> {
  @Override public Unbinder bind(Finder finder, JunkCleanAnimationFragment target, Object source) {
    return new JunkCleanAnimationFragmentBinding<>(target, finder, source);
  }
}
