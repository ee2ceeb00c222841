/*
 * Binds SplashActivity by passing target, finder and source to SplashActivityBinding and returning
 * that object as its Unbinder.
 */
package com.dravetra.speedbooster.clean.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashActivityBinding;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SplashActivity target,
      Object source) {
    return new SplashActivityBinding<>(target, finder, source);
  }
}
