/*
 * Handles a tap on the action button by marking an action as pending, reading the adapter's
 * selected call types, and either requesting missing permissions or processing the selection right
 * away.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.view.View;

import java.util.ArrayList;

import unnamed.CallType;

class ActionClickListener implements View.OnClickListener {

    final CallSmsActivity activity;

    ActionClickListener(CallSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This flag is set before the permission check so that, if a request is shown,
        // onRequestPermissionsResult resumes processSelected and not openCallDetail.
        activity.actionPending = true;
        ArrayList<CallType> listTypeSelected = activity.adapter.getSelectedItems();
        if (!activity.requestMissingPermissions()) {
            activity.processSelected(listTypeSelected);
        }
    }
}
