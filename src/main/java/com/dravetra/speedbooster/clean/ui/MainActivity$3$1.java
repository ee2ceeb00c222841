package com.dravetra.speedbooster.clean.ui;

import unnamed.Source;
import unnamed.WrapperFactory;

/**
 * Plays one randomly chosen animation on the egg for one second. It runs on the main thread
 * through the handler.
 */
class MainActivity$3$1 implements Runnable {
    final MainActivity$3 task;

    MainActivity$3$1(MainActivity$3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        WrapperFactory.wrap((Source) this.task.activity.animations.get(this.task.activity.random.nextInt(this.task.activity.animations.size()))).setDuration(1000L).playOn(this.task.activity.eggGift);
    }
}
