package com.dravetra.speedbooster.clean.feature.gameboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GameboostEditAdapterHolderBinding;

/**
 * Butter Knife finds this class by the target's name plus _ViewBinder, and it returns a
 * GameboostEditAdapterHolderBinding.
 */
public final class GameboostEditAdapter$Holder_ViewBinder implements ViewBinder<GameboostEditAdapter.Holder> {
  @Override
  public Unbinder bind(final Finder finder, final GameboostEditAdapter.Holder target,
      Object source) {
    return new GameboostEditAdapterHolderBinding<>(target, finder, source);
  }
}
