/*
 * Binds the animation fragment's root animation view and caption text view, and in unbind nulls
 * both plus the stored target, throwing if unbind runs twice.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.callsms.CallAndSmsCompletedAnimationFragment;

public class CallAndSmsCompletedAnimationFragmentBinding<T extends CallAndSmsCompletedAnimationFragment> implements Unbinder {
    protected T target;

    public CallAndSmsCompletedAnimationFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // animationBase is bound as a plain View, so no class is checked for it, unlike the
        // caption, which must be a TextView.
        target.animationBase = finder.findRequiredView(source, R.id.animation_base, "field 'animationBase'");
        target.captionTextView = finder.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.animationBase = null;
        target.captionTextView = null;

        this.target = null;
    }
}
