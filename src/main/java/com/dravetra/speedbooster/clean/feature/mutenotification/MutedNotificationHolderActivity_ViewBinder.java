/*
 * ButterKnife entry point for MutedNotificationHolderActivity that delegates all view and click
 * binding to MutedNotificationHolderBinding and returns that object as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MutedNotificationHolderBinding;

public final class MutedNotificationHolderActivity_ViewBinder implements ViewBinder<MutedNotificationHolderActivity> {
  @Override
  public Unbinder bind(Finder finder, MutedNotificationHolderActivity target, Object source) {
    return new MutedNotificationHolderBinding<>(target, finder, source);
  }
}
