package com.dravetra.speedbooster.clean.ui;

/**
 * Closes the double-press exit window opened by onBackPressed.
 */
class MainActivity$4 implements Runnable {
    final MainActivity activity;

    MainActivity$4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
