package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Click handler for the banner's okay button that hides the banner.
 */
class AppNotificationActivity$1
    implements View.OnClickListener
{

    AppNotificationActivity$1(AppNotificationActivity appnotificationactivity, RelativeLayout relativelayout)
    {
        activity = appnotificationactivity;
        layout = relativelayout;
    }

    @Override
    public void onClick(View view)
    {
        // 8 is View.GONE, so the banner also gives up its layout space. The toolbar is then
        // redrawn.
        layout.setVisibility(8);
        activity.toolbar.invalidate();
    }

    final AppNotificationActivity activity;
    final RelativeLayout layout;
}
