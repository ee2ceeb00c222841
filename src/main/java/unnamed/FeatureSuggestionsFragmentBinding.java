/*
 * Binds the list background view and the RecyclerView of the suggestions fragment onto its fields,
 * and clears them in unbind. The constructor fails if either required view is missing or if the
 * RecyclerView id holds a view of another type. unbind may run only once, because a second call
 * finds target null and throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;

public class FeatureSuggestionsFragmentBinding<T extends FeatureSuggestionsFragment> implements Unbinder {
  protected T target;

  public FeatureSuggestionsFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listBackground = finder.findRequiredView(source, R.id.list_background, "field 'listBackground'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listBackground = null;
    target.recyclerView = null;

    this.target = null;
  }
}
