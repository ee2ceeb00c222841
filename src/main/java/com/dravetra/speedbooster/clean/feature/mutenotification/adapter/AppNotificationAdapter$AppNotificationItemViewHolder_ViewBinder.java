/*
 * Connects the notification row holder to its binding: bind builds an AppNotificationItemBinding
 * from the holder, finder and source and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppNotificationItemBinding;

public final class AppNotificationAdapter$AppNotificationItemViewHolder_ViewBinder
  implements ViewBinder<AppNotificationAdapter$AppNotificationItemViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, AppNotificationAdapter$AppNotificationItemViewHolder target, Object source)
  {
    return new AppNotificationItemBinding<>(target, finder, source);
  }
}
