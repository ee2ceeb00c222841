package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.content.DialogInterface;

class AppNotificationActivity$4
    implements android.content.DialogInterface.OnClickListener
{

    AppNotificationActivity$4(AppNotificationActivity appnotificationactivity)
    {
        activity = appnotificationactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Cancel turns quiet notifications off, unchecking the switch and covering the list.
        activity.setServiceEnabled(false);
    }

    final AppNotificationActivity activity;
}
