package com.dravetra.speedbooster.clean.ui.view;

import android.animation.ValueAnimator;

class ArcProgress$1 implements ValueAnimator.AnimatorUpdateListener {

    final ArcProgress arcProgress;

    ArcProgress$1(ArcProgress arcProgress) {
        this.arcProgress = arcProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Maps progress onto degrees. Value 50 on 0..100 with sweepAngle 270 gives 135.
        this.arcProgress.currentSweep = ((((int) animation.getAnimatedValue()) - this.arcProgress.minProgress) * this.arcProgress.sweepAngle / (this.arcProgress.maxProgress - this.arcProgress.minProgress));
        this.arcProgress.invalidate();
    }
}
