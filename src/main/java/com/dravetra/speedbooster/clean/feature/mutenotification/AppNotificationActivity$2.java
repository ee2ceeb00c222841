package com.dravetra.speedbooster.clean.feature.mutenotification;

import java.util.List;

import unnamed.AppEntry;
import unnamed.AppInfoItem;
import unnamed.AppListListener;

/**
 * Receives the loaded app entries and converts them into list items.
 */
class AppNotificationActivity$2
    implements AppListListener
{

    AppNotificationActivity$2(AppNotificationActivity appnotificationactivity)
    {
        activity = appnotificationactivity;
    }

    @Override
    public void onAppsLoaded(List<AppEntry> list)
    {
        // The package manager resolves each entry into a displayable item before the selection is
        // rebuilt.
        activity.updateAppList(AppInfoItem.fromEntries(list, activity.getPackageManager()));
    }

    final AppNotificationActivity activity;
}
