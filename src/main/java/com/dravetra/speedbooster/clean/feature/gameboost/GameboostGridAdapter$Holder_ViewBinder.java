package com.dravetra.speedbooster.clean.feature.gameboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GameboostGridAdapterHolderBinding;

/**
 * Butter Knife finds this class by the target's name plus _ViewBinder, and it returns a
 * GameboostGridAdapterHolderBinding.
 */
public final class GameboostGridAdapter$Holder_ViewBinder implements ViewBinder<GameboostGridAdapter.Holder> {
  @Override
  public Unbinder bind(final Finder finder, final GameboostGridAdapter.Holder target,
      Object source) {
    return new GameboostGridAdapterHolderBinding<>(target, finder, source);
  }
}
