package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.support.v7.widget.RecyclerView;

import unnamed.MutedNotification;
import unnamed.SwipeDismissCallback;

/**
 * Swipe-to-dismiss for held notifications. Swiping the last remaining entry clears the whole store
 * instead of removing it, so the cleared callback fires and the empty screen appears.
 */
class MutedNotificationHolderActivity$1 extends SwipeDismissCallback
{

    MutedNotificationHolderActivity$1(MutedNotificationHolderActivity mutednotificationholderactivity)
    {
        activity = mutednotificationholderactivity;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewholder, int direction)
    {
        int position = viewholder.getAdapterPosition();
        // The item is looked up by its current adapter position, before the store changes the
        // list.
        MutedNotification notification = activity.adapter.getItem(position);
        int itemCount = activity.adapter.getNotificationCount();
        if(itemCount > 1)
            activity.hiddenNotificationStore.removeNotification(activity.getApplicationContext(), notification);
        else
            activity.hiddenNotificationStore.clearAll(activity);
    }

    final MutedNotificationHolderActivity activity;
}
