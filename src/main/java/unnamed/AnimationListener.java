package unnamed;

/**
 * Told by a result screen's animation fragment when its animation has ended.
 */
public interface AnimationListener {
    void onAnimationFinished();
}
