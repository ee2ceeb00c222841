/*
 * Binds MainActivity by passing target, finder and source to MainActivityBinding and returning
 * that object as its Unbinder.
 */
package com.dravetra.speedbooster.clean.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainActivityBinding;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MainActivity target,
      Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}
