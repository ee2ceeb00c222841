// Stand-in for the Facebook core SDK's app-event logger (analytics, not rebuilt): sends nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
