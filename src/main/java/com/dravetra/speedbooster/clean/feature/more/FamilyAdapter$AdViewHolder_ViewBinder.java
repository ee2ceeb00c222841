package com.dravetra.speedbooster.clean.feature.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FamilyAdViewHolderBinding;

/**
 * Butter Knife entry point for the item holder. Binding and its Unbinder come from
 * FamilyAdViewHolderBinding.
 */
public final class FamilyAdapter$AdViewHolder_ViewBinder implements ViewBinder<FamilyAdapter.AdViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FamilyAdapter.AdViewHolder target, Object source) {
    return new FamilyAdViewHolderBinding<>(target, finder, source);
  }
}
