/*
 * Butter Knife view binder for the adapter's item view holder; it creates a
 * PowerBoostAppItemViewHolderBinding for the target and source and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PowerBoostAppItemViewHolderBinding;

public final class PowerBoostAppAdapter$PowerBoostAppItemViewHolder_ViewBinder implements ViewBinder<PowerBoostAppAdapter.PowerBoostAppItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PowerBoostAppAdapter.PowerBoostAppItemViewHolder target, Object source) {
    return new PowerBoostAppItemViewHolderBinding<>(target, finder, source);
  }
}
