/*
 * ButterKnife binder for MemoryActivity: each bind call builds a new MemoryActivityBinding from
 * the finder and source and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MemoryActivityBinding;

public final class MemoryActivity_ViewBinder implements ViewBinder<MemoryActivity> {
  @Override
  public Unbinder bind(Finder finder, MemoryActivity target, Object source) {
    return new MemoryActivityBinding<>(target, finder, source);
  }
}
