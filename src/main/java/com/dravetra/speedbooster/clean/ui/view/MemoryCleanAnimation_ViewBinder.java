/*
 * ButterKnife's binder for MemoryCleanAnimation: bind hands the target, finder and source to a
 * MemoryCleanAnimationBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MemoryCleanAnimationBinding;

public final class MemoryCleanAnimation_ViewBinder implements ViewBinder<MemoryCleanAnimation> {
  @Override public Unbinder bind(Finder finder, MemoryCleanAnimation target, Object source) {
    return new MemoryCleanAnimationBinding<>(target, finder, source);
  }
}
