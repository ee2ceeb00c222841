/*
 * ButterKnife entry point for AppNotificationActivity that delegates all view and click binding to
 * AppNotificationBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppNotificationBinding;

public final class AppNotificationActivity_ViewBinder implements ViewBinder<AppNotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, AppNotificationActivity target, Object source) {
    return new AppNotificationBinding<>(target, finder, source);
  }
}
