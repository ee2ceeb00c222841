package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.content.DialogInterface;

/**
 * Permit button of the access dialog. It changes no state here.
 */
class AppNotificationActivity$3
    implements android.content.DialogInterface.OnClickListener
{

    AppNotificationActivity$3(AppNotificationActivity appnotificationactivity)
    {
        activity = appnotificationactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final AppNotificationActivity activity;
}
