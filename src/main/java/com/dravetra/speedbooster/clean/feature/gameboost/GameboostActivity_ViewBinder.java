package com.dravetra.speedbooster.clean.feature.gameboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GameboostActivityBinding;

/**
 * Butter Knife finds this class by the target's name plus _ViewBinder, and it returns a
 * GameboostActivityBinding.
 */
public final class GameboostActivity_ViewBinder implements ViewBinder<GameboostActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GameboostActivity target, Object source) {
    return new GameboostActivityBinding<>(target, finder, source);
  }
}
