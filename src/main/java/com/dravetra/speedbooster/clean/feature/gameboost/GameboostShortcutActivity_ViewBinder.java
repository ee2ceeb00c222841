/*
 * Connects ButterKnife to the shortcut activity: bind passes the target, finder and source to
 * GameboostShortcutActivityBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GameboostShortcutActivityBinding;

public final class GameboostShortcutActivity_ViewBinder
    implements ViewBinder<GameboostShortcutActivity> {
  public GameboostShortcutActivity_ViewBinder() {}

  @Override
  public Unbinder bind(Finder finder, GameboostShortcutActivity target, Object source) {
    return new GameboostShortcutActivityBinding<>(target, finder, source);
  }
}
