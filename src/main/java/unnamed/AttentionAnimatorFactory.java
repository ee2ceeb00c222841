/*
 * Short entry point for animations: wrap, then setDuration, then playOn.
 */
package unnamed;

/**
 * Every call creates a new AttentionAnimator around the given animation. Nothing is cached.
 */
public class AttentionAnimatorFactory {

    public static AttentionAnimator wrap(AttentionAnimation animation) {
        return new AttentionAnimator(animation);
    }
}
