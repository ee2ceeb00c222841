/*
 * ButterKnife view binder for JunkIgnoreActivity: bind returns a JunkIgnoreActivityBinding built
 * from the target, finder and source as its Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JunkIgnoreActivityBinding;

public final class JunkIgnoreActivity_ViewBinder implements ViewBinder<JunkIgnoreActivity> {
  @Override
  public Unbinder bind(Finder finder, JunkIgnoreActivity target, Object source) {
    return new JunkIgnoreActivityBinding<>(target, finder, source);
  }
}
