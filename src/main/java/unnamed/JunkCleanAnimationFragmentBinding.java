/*
 * Connects a JunkCleanAnimationFragment to its layout: the constructor stores the animation base
 * view, junk icon, caption and size value views in the fragment, and unbind nulls those four
 * fields and then the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanAnimationFragment;

public class JunkCleanAnimationFragmentBinding<T extends JunkCleanAnimationFragment> implements Unbinder {
  protected T target;

  public JunkCleanAnimationFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Taken as a plain View with no cast, while the other three lookups are cast to ImageView or
    // TextView.
    target.animationBase = finder.findRequiredView(source, R.id.animation_base, "field 'animationBase'");
    target.animationJunkIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'animationJunkIcon'", ImageView.class);
    target.captionTextView = finder.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
    target.sizeValueTextView = finder.findRequiredViewAsType(source, R.id.value, "field 'sizeValueTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.animationBase = null;
    target.animationJunkIcon = null;
    target.captionTextView = null;
    target.sizeValueTextView = null;

    this.target = null;
  }
}
