/*
 * ButterKnife view binder for MemoryIgnoreActivity: bind passes the target, finder and source to a
 * MemoryIgnoreActivityBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MemoryIgnoreActivityBinding;

public final class MemoryIgnoreActivity_ViewBinder implements ViewBinder<MemoryIgnoreActivity> {
  @Override
  public Unbinder bind(Finder finder, MemoryIgnoreActivity target, Object source) {
    return new MemoryIgnoreActivityBinding<>(target, finder, source);
  }
}
