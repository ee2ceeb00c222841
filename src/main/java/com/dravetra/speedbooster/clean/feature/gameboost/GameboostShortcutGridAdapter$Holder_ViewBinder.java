/*
 * Connects ButterKnife to the grid adapter's Holder: bind passes the holder, finder and source to
 * GameboostShortcutGridAdapterHolderBinding and returns that object as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.gameboost;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GameboostShortcutGridAdapterHolderBinding;

public final class GameboostShortcutGridAdapter$Holder_ViewBinder
    implements ViewBinder<GameboostShortcutGridAdapter.Holder> {
  public GameboostShortcutGridAdapter$Holder_ViewBinder() {}

  @Override
  public Unbinder bind(Finder finder, GameboostShortcutGridAdapter.Holder target, Object source) {
    return new GameboostShortcutGridAdapterHolderBinding<>(target, finder, source);
  }
}
