package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.view.animation.Animation;

import unnamed.AnimationEndListener;

/**
 * Runs when the clear-all animation ends, so the list empties only after it has slid away.
 */
class MutedNotificationHolderActivity$2 extends AnimationEndListener
{

    MutedNotificationHolderActivity$2(MutedNotificationHolderActivity mutednotificationholderactivity)
    {
        activity = mutednotificationholderactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The store then notifies the listener, which clears the adapter.
        activity.hiddenNotificationStore.clearAll(activity);
    }

    final MutedNotificationHolderActivity activity;
}
