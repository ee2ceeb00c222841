package com.dravetra.speedbooster.clean.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TopControlButtonsBinder;

public final class TopControlButtons_ViewBinder implements ViewBinder<TopControlButtons> {
  @Override public Unbinder bind(Finder finder, TopControlButtons target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, TopControlButtons target, Object source) {
    // Each bind builds a new TopControlButtonsBinder for the target and returns it as the
    // Unbinder.
    return new TopControlButtonsBinder<>(target, finder, source);
  }
}
