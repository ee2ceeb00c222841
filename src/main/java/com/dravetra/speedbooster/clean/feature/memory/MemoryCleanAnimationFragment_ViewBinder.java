/*
 * ButterKnife binder for MemoryCleanAnimationFragment. Each bind makes a fresh binding, and the
 * Unbinder it returns is the one the fragment keeps from ButterKnife.bind and calls in
 * onDestroyView.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MemoryCleanAnimationFragmentBinding;

/**
 * Binds MemoryCleanAnimationFragment views through MemoryCleanAnimationFragmentBinding and returns
 * its Unbinder.
 */
public final class MemoryCleanAnimationFragment_ViewBinder implements ViewBinder<MemoryCleanAnimationFragment> {
  @Override
  public Unbinder bind(Finder finder, MemoryCleanAnimationFragment target, Object source) {
    return new MemoryCleanAnimationFragmentBinding<>(target, finder, source);
  }
}
