/*
 * Runs one AttentionAnimation through the inherited animator set of ViewAnimationBuilder. playOn
 * sets the target view and then starts.
 */
package unnamed;

import android.view.View;

/**
 * Plays one AttentionAnimation on a view:
 * AttentionAnimatorFactory.wrap(animation).setDuration(ms).playOn(view).
 */
public class AttentionAnimator extends ViewAnimationBuilder {
    private final AttentionAnimation animation;

    public AttentionAnimator(AttentionAnimation animation) {
        this.animation = animation;
    }

    public AttentionAnimator setDuration(long duration) {
        duration(duration);
        return this;
    }

    public void playOn(View view) {
        // The target must be set before start, because buildAnimations reads view to create the
        // animators.
        target(view);
        start();
    }

    @Override
    protected void buildAnimations() {
        // playTogether makes multi-part effects such as Wobble and Tada move in step.
        animatorSet.playTogether(animation.createAnimators(view));
    }
}
