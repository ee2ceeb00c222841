package com.dravetra.speedbooster.clean.feature.gameboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GameboostEditActivityBinding;

/**
 * Butter Knife finds this class by the target's name plus _ViewBinder, and it returns a
 * GameboostEditActivityBinding.
 */
public final class GameboostEditActivity_ViewBinder implements ViewBinder<GameboostEditActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GameboostEditActivity target, Object source) {
    return new GameboostEditActivityBinding<>(target, finder, source);
  }
}
