/*
 * ButterKnife view binder for AppWhiteListActivity: bind wraps the target, finder and source in an
 * AppWhiteListActivityBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppWhiteListActivityBinding;

public final class AppWhiteListActivity_ViewBinder implements ViewBinder<AppWhiteListActivity> {
  @Override
  public Unbinder bind(Finder finder, AppWhiteListActivity target, Object source) {
    return new AppWhiteListActivityBinding<>(target, finder, source);
  }
}
