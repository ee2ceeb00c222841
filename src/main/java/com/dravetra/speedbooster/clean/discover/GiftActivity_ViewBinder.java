/*
 * Gives ButterKnife a binder for GiftActivity: bind wraps the target, finder and source in a
 * GiftActivityBinding.
 */
package com.dravetra.speedbooster.clean.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftActivityBinding;

public final class GiftActivity_ViewBinder implements ViewBinder<GiftActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftActivity target, Object source) {
    return new GiftActivityBinding<>(target, finder, source);
  }
}
