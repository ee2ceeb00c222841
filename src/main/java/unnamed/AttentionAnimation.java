/*
 * Keyframe tables for a set of view attention effects. ObjectAnimator spreads each list of values
 * evenly over the duration it is given. Effects with several animators are meant to run them
 * together.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The attention animations that AttentionAnimator plays on a view. Values are in pixels and degrees.
 */
public enum AttentionAnimation {
    Bounce, Linear, Shake, Swing, Wobble, Tada;

    Animator[] createAnimators(View view) {
        switch (this) {
            case Bounce:
                // The repeated zeros at each end keep the view still for the first and last sixth
                // of the time. In between it rises 30 px, lands, then rises 15 px.
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", 0, 0, -30, 0, -15, 0, 0)};
            case Linear:
                // One full turn at constant speed.
                return new Animator[]{ObjectAnimator.ofFloat(view, "rotation", 0, 360)};
            case Shake:
                // The sideways swing decays from 25 px to 15 px to 6 px before settling at 0.
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)};
            case Swing:
                // The tilt decays from 10° to 6° to 3° on each side.
                return new Animator[]{ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0)};
            case Wobble:
                // Steps are shares of the view's width.
                float one = view.getWidth() / 100f;
                return new Animator[]{
                        ObjectAnimator.ofFloat(view, "translationX", 0, -25 * one, 20 * one, -15 * one, 10 * one, -5 * one, 0),
                        ObjectAnimator.ofFloat(view, "rotation", 0, -5, 3, -3, 2, -1, 0)};
            // Covers Tada: the view shrinks to 90%, then holds at 110% while it rocks ±3°, then
            // returns to normal size.
            default:
                return new Animator[]{
                        ObjectAnimator.ofFloat(view, "scaleX", 1, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                        ObjectAnimator.ofFloat(view, "scaleY", 1, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                        ObjectAnimator.ofFloat(view, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0)};
        }
    }
}
