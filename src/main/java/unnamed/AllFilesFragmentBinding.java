/*
 * Connects an AllFilesFragment to its layout: the constructor finds the required expandable list
 * view by id and stores it in the fragment's field, and unbind clears that field again.
 */
package unnamed;

import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.AllFilesFragment;

public class AllFilesFragmentBinding<T extends AllFilesFragment> implements Unbinder {
  protected T target;

  public AllFilesFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.expandableListView = finder.findRequiredViewAsType(source, R.id.downloaded_files_expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;

    this.target = null;
  }
}
