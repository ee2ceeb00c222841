/*
 * Gives ButterKnife a binder for DiscoverActivity: bind wraps the target, finder and source in a
 * DiscoverActivityBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DiscoverActivityBinding;

public final class DiscoverActivity_ViewBinder
    implements ViewBinder<DiscoverActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscoverActivity target, Object source) {
    return new DiscoverActivityBinding<>(target, finder, source);
  }
}
