package com.dravetra.speedbooster.clean.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TopControlButtonsBinding;

public final class TopControlButtons_ViewBinder implements ViewBinder<TopControlButtons> {
  @Override public Unbinder bind(Finder finder, TopControlButtons target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TopControlButtons target, Object source) {
    // Each bind builds a new TopControlButtonsBinding for the target and returns it as the
    // Unbinder.
    return new TopControlButtonsBinding<>(target, finder, source);
  }
}
