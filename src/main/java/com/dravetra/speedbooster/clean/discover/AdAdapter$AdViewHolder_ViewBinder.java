/*
 * Gives ButterKnife a binder for AdAdapter's row holder: bind wraps the target, finder and source
 * in an AdViewHolderBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdViewHolderBinding;

public final class AdAdapter$AdViewHolder_ViewBinder
    implements ViewBinder<AdAdapter.AdViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdAdapter.AdViewHolder target, Object source) {
    return new AdViewHolderBinding<>(target, finder, source);
  }
}
