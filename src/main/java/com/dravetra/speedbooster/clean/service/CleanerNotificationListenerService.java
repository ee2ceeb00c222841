/*
 * Removes status-bar notifications that other apps post while those apps are muted and quiet mode
 * is on, and keeps a copy of each removed one that has a title or text. The system calls
 * onNotificationPosted for each new notification. Every check in its condition must pass before
 * the notification is cancelled through the overload that suits the API level, wrapped in
 * MutedNotification and stored through MutedNotificationsManager. Removal callbacks are ignored.
 */
package com.dravetra.speedbooster.clean.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.ColorUtils;
import unnamed.MutedNotification;
import unnamed.MutedNotificationsManager;
import unnamed.QuietNotificationManager;

/**
 * Service listening for posted notifications and removing those of muted apps,
 * keeping a copy of the ones that have a title or text.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class CleanerNotificationListenerService extends NotificationListenerService {


    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        try {

            // The app's own notifications and ongoing ones are never cancelled, so a foreground
            // notification such as the app's own widget stays visible.
            if (
                    ColorUtils.isQuietNotificationsSupported() &&
                            QuietNotificationManager.getInstance().isQuietEnabled() &&
                            !getPackageName().equals(statusBarNotification.getPackageName()) &&
                            !statusBarNotification.isOngoing() &&
                            QuietNotificationManager.getInstance().isMuted(statusBarNotification.getPackageName())) {

                cancelStatusBarNotification(statusBarNotification);

                MutedNotification mutedNotification = new MutedNotification(statusBarNotification);

                // Only copies with a title or text are stored; an empty notification is still
                // cancelled but not kept.
                if (mutedNotification.hasTitle() || mutedNotification.hasText()) {
                    MutedNotificationsManager.getInstance().addNotification(getApplicationContext(), mutedNotification);
                }
            }
        } catch (Exception e) {
            // Any failure in the checks, cancelling or storing is only logged, so one bad
            // notification doesn't stop the listener.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {

    }

    private void cancelStatusBarNotification(StatusBarNotification sbn) {
        // From Lollipop a notification is cancelled by its unique key; earlier APIs need package,
        // tag and id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }
}
