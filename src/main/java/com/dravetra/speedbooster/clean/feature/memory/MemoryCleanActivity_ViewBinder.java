/*
 * ButterKnife binder for MemoryCleanActivity: each bind call builds a new
 * MemoryCleanActivityBinding from the finder and source and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MemoryCleanActivityBinding;

public final class MemoryCleanActivity_ViewBinder implements ViewBinder<MemoryCleanActivity> {
  @Override
  public Unbinder bind(Finder finder, MemoryCleanActivity target, Object source) {
    return new MemoryCleanActivityBinding<>(target, finder, source);
  }
}
