package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.content.DialogInterface;

class AppNotificationActivity$5
    implements android.content.DialogInterface.OnDismissListener
{

    AppNotificationActivity$5(AppNotificationActivity appnotificationactivity)
    {
        activity = appnotificationactivity;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        // Any dismissal of the access dialog also turns quiet notifications off.
        activity.setServiceEnabled(false);
    }

    final AppNotificationActivity activity;
}
