package com.dravetra.speedbooster.clean.feature.mutenotification.adapter;

import unnamed.AppInfoItem;
import unnamed.AppUtils;
import com.squareup.picasso.Callback;

/**
 * Load callback made for one bind call. It keeps the item it was created with, so the fallback
 * icon comes from that item's package.
 */
class AppNotificationAdapter$AppNotificationItemViewHolder$1
  implements Callback
{
  final AppNotificationAdapter$AppNotificationItemViewHolder holder;
  final AppInfoItem item;

  AppNotificationAdapter$AppNotificationItemViewHolder$1(AppNotificationAdapter$AppNotificationItemViewHolder paramAppNotificationItemViewHolder, AppInfoItem paramAppInfoItem)
  {
    holder = paramAppNotificationItemViewHolder;
    item = paramAppInfoItem;
  }
  
  @Override
  public void onSuccess() {}
  
  // Falls back to the installed app's own icon when the image could not be loaded.
  @Override
  public void onError()
  {
    holder.appIconImageView.setImageDrawable(
            AppUtils.getAppIcon(holder.appIconImageView.getContext().getPackageManager(), item.packageName));
  }
}
