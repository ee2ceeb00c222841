/*
 * ButterKnife view binder for the adapter's nested AppItemViewHolder: bind constructs a
 * MemoryIgnoreAppItemViewHolderBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravetra.speedbooster.clean.feature.whitelist.ui.MemoryIgnoreAdapter.AppItemViewHolder;

import unnamed.MemoryIgnoreAppItemViewHolderBinding;

public final class MemoryIgnoreAdapter$AppItemViewHolder_ViewBinder implements ViewBinder<AppItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppItemViewHolder target, Object source) {
    return new MemoryIgnoreAppItemViewHolderBinding<>(target, finder, source);
  }
}
