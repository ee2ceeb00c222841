/*
 * Static helpers that build Android property animators for views. PropertyValuesHolder factories
 * for alpha, rotation, translation and scale feed ObjectAnimator.ofPropertyValuesHolder, and the
 * resulting animators can be merged into an AnimatorSet or given an interpolator or a start delay.
 * The builders keep no shared state and return animators that the caller must start.
 * playRevealAnimation is the exception: it starts a scale animation on the given view right away.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class AnimatorUtils {
	public static Animator fadeIn(View view) {
		return animateAlpha(view, 0f, 1f);
	}

	public static Animator fadeOut(View view) {
		return animateAlpha(view, 1f, 0f);
	}

	public static Animator fadeOutWithInterpolator(View view, TimeInterpolator interpolator) {
		Animator animator = fadeOut(view);
		animator.setInterpolator(interpolator);
		return animator;
	}

	/**
	 * The alphas are keyframes, so (0f, 1f) fades the view in; a single value animates from the
	 * view's current alpha to that value.
	 */
	public static Animator animateAlpha(View view, float... alphas) {
		return ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder(alphas));
	}

	public static Animator animateProperties(View view, PropertyValuesHolder... holders) {
		return ObjectAnimator.ofPropertyValuesHolder(view, holders);
	}

	public static Animator animateWithInterpolator(View view, Interpolator interpolator,
	                                               PropertyValuesHolder... holders) {
		Animator animator = animateProperties(view, holders);
		animator.setInterpolator(interpolator);
		return animator;
	}

	/**
	 * All animators start together, and the set finishes when its longest child finishes.
	 */
	public static Animator playTogether(Animator... animators) {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		return animatorSet;
	}

	public static PropertyValuesHolder alphaHolder(float... alphas) {
		return PropertyValuesHolder.ofFloat("alpha", alphas);
	}

	public static void resetViewProperties(View view) {
		view.setRotationX(0);
		view.setRotationY(0);
		view.setRotation(0);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setAlpha(1);
		view.setTranslationX(0);
		view.setTranslationY(0);
	}

	public static Animator withStartDelay(Animator animator, long startDelay) {
		animator.setStartDelay(startDelay);
		return animator;
	}

	/**
	 * The platform call exists only from API 21, and the annotation only silences lint, so callers
	 * must check the SDK version first.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static Animator createCircularReveal(View target, int x, int y) {
		// The circle grows from radius 0 at (x, y) to the distance to the farthest corner, so at
		// the end it covers the whole view.
		return ViewAnimationUtils
				.createCircularReveal(target, x, y, 0, getMaxRevealRadius(x, y, target.getWidth(), target.getHeight()));
	}

	/**
	 * An interpolator set on an AnimatorSet is applied to every child animator, replacing the
	 * children's own interpolators.
	 */
	public static Animator playTogetherWithInterpolator(TimeInterpolator interpolator, Animator... animators) {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(interpolator);
		animatorSet.playTogether(animators);
		return animatorSet;
	}

	public static PropertyValuesHolder rotationHolder(float... values) {
		return PropertyValuesHolder.ofFloat("rotation", values);
	}

	public static PropertyValuesHolder translationXHolder(float... values) {
		return PropertyValuesHolder.ofFloat("translationX", values);
	}

	public static PropertyValuesHolder translationYHolder(float... values) {
		return PropertyValuesHolder.ofFloat("translationY", values);
	}

	public static PropertyValuesHolder scaleXHolder(float... values) {
		return PropertyValuesHolder.ofFloat("scaleX", values);
	}

	public static PropertyValuesHolder scaleYHolder(float... values) {
		return PropertyValuesHolder.ofFloat("scaleY", values);
	}

	/**
	 * Takes the larger horizontal and vertical distance from the point to the edges. For example,
	 * x=100 and y=50 in a 400x300 view give max(100,300)=300 and max(50,250)=250, so hypot is
	 * about 390.5.
	 */
	private static float getMaxRevealRadius(int x, int y, int width, int height) {
		return (float) Math.hypot(Math.max(x, width - x), Math.max(y, height - y));
	}

	public static void playRevealAnimation(Activity activity, View revealEndTransitionBubble,
			AnimatorListenerAdapter adapter) {
		// The scale factor is twice the screen diagonal in dp. For example, 1080x1920 px at
		// density 3 gives 360 and 640 dp, hypot about 734.3, doubled and truncated to 1468.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int radarSize = (int) (Math
				.hypot((int) (dm.widthPixels / dm.density), (int) (dm.heightPixels / dm.density)) * 2);

		// The view is made visible before scaling so the growth can be seen; the adapter receives
		// the start and end callbacks of the 650 ms animation.
		revealEndTransitionBubble.setVisibility(View.VISIBLE);
		revealEndTransitionBubble.animate()
				.scaleX(radarSize)
				.scaleY(radarSize)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.setListener(adapter)
				.setDuration(650)
				.start();
	}
}
