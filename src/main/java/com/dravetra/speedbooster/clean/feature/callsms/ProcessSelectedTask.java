/*
 * A Runnable posted by processSelected that gives the selected call types, the application context
 * and the activity to the helper's deleteSelected once the handler runs it.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import java.util.ArrayList;

class ProcessSelectedTask implements Runnable {

    final CallSmsActivity activity;
    final ArrayList listTypeSelected;

    ProcessSelectedTask(CallSmsActivity activity, ArrayList listTypeSelected) {
        this.activity = activity;
        this.listTypeSelected = listTypeSelected;
    }

    @Override
    public void run() {
        activity.helper.deleteSelected(activity.getApplicationContext(), activity, listTypeSelected);
    }
}
