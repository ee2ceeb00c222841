package unnamed;

import android.view.View;

/**
 * Plays one Source animation on a view: WrapperFactory.wrap(source).setDuration(ms).playOn(view).
 */
public class Wrapper extends ViewAnimationBuilder {
    private final Source source;

    public Wrapper(Source source) {
        this.source = source;
    }

    public Wrapper setDuration(long duration) {
        duration(duration);
        return this;
    }

    public void playOn(View view) {
        target(view);
        start();
    }

    @Override
    protected void buildAnimations() {
        animatorSet.playTogether(source.createAnimators(view));
    }
}
