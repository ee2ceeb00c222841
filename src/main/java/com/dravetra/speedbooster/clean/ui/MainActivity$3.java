package com.dravetra.speedbooster.clean.ui;

import java.util.TimerTask;

/**
 * Runs on the Timer thread each second. View work is posted to the handler rather than done here.
 */
class MainActivity$3 extends TimerTask {
    final MainActivity activity;

    MainActivity$3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.tickCount = this.activity.tickCount + 1;
            // Fires on ticks 3, 6, 9 and so on, i.e. every third second.
            if (this.activity.tickCount % 3 == 0) {
                this.activity.handler.post(new MainActivity$3$1(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
