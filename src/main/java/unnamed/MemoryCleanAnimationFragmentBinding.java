/*
 * Butter Knife binder for the memory clean animation fragment: it stores the animation base view
 * and the caption and size text views in the fragment's fields, and unbind later nulls them and
 * releases the fragment.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanAnimationFragment;

/**
 * All three ids must exist under source, or construction throws. unbind nulls the fields and
 * throws if it is called a second time.
 */
public class MemoryCleanAnimationFragmentBinding<T extends MemoryCleanAnimationFragment> implements Unbinder {
  protected T target;

  public MemoryCleanAnimationFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // animationBase is taken as a plain View, while the two text views are cast and checked as
    // TextView.
    target.animationBase = finder.findRequiredView(source, R.id.animation_base, "field 'animationBase'");
    target.captionTextView = finder.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
    target.sizeValueTextView = finder.findRequiredViewAsType(source, R.id.value, "field 'sizeValueTextView'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.animationBase = null;
    target.captionTextView = null;
    target.sizeValueTextView = null;

    this.target = null;
  }
}
