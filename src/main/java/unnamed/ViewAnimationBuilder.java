/*
 * Base for fluent, chainable property animations on one View. The setters configure a shared
 * AnimatorSet, and subclasses add the child animators in buildAnimations. start resets the view to
 * neutral transforms, builds the children and applies the repeat count to each one. It can also
 * add a listener that resets the view again at the end, and then it starts the set. target must be
 * set before start, because resetView uses the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class ViewAnimationBuilder {

    protected AnimatorSet animatorSet;
    private int repeatCount;
    protected View view;
    private boolean resetOnEnd;

    public ViewAnimationBuilder() {
        this.animatorSet = new AnimatorSet();
    }

    public ViewAnimationBuilder setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimationBuilder duration(long duration) {
        this.animatorSet.setDuration(duration);
        return this;
    }
    public ViewAnimationBuilder target(View view){
        this.view = view;
        this.animatorSet.setTarget(view);
        return  this;
    }

    public ViewAnimationBuilder interpolator(Interpolator interpolator) {
        this.animatorSet.setInterpolator(interpolator);
        return this;
    }

    protected abstract void buildAnimations();

    public ViewAnimationBuilder listeners(List<Animator.AnimatorListener> listeners) {
        for(Animator.AnimatorListener animatorListener : listeners){
            animatorSet.addListener(animatorListener);
        }
        return this;
    }

    public ViewAnimationBuilder setResetOnEnd(boolean reset) {
        this.resetOnEnd = reset;
        return this;
    }

    public ViewAnimationBuilder startDelay(long delay) {
        animatorSet.setStartDelay(delay);
        return this;
    }

    public void start() {
        resetView();
        buildAnimations();
        // A positive repeatCount counts total plays, so 3 becomes 2 extra repeats on each child.
        // Zero leaves the children unchanged, and a negative value such as ValueAnimator.INFINITE
        // (-1) is passed through. Every child must be a ValueAnimator, or the cast throws.
        if (this.repeatCount != 0) {
            for (Animator animator : this.animatorSet.getChildAnimations()) {
                int i;
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                if (this.repeatCount > 0) {
                    i = this.repeatCount - 1;
                } else {
                    i = this.repeatCount;
                }
                valueAnimator.setRepeatCount(i);
            }
        }
        // Each start call adds another reset listener, because the same set is reused.
        if (this.resetOnEnd) {
            this.animatorSet.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    resetView();
                }
            });
        }
        this.animatorSet.start();
    }

    public void resetView() {
        this.view.setAlpha(1.0f);
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        this.view.setRotation(0.0f);
        this.view.setRotationX(0.0f);
        this.view.setRotationY(0.0f);
        // The pivot is recentred from the measured size. Before the view is measured that size is
        // 0, which puts the pivot at the top-left corner.
        this.view.setPivotX(this.view.getMeasuredWidth() / 2.0f);
        this.view.setPivotY(this.view.getMeasuredHeight() / 2.0f);
    }
}
