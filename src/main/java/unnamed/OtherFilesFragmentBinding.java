package unnamed;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.OtherFilesFragment;

/**
 * Binds the empty-state container and the expandable list. A missing id or wrong view type makes
 * binding throw.
 */
public class OtherFilesFragmentBinding<T extends OtherFilesFragment> implements Unbinder {
  protected T target;

  public OtherFilesFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.emptyContainer = finder.findRequiredViewAsType(source, R.id.empty_files, "field 'emptyContainer'", LinearLayout.class);
    target.expandableListView = finder.findRequiredViewAsType(source, R.id.downloaded_files_expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
  }

  /**
   * A second call throws IllegalStateException. Both view fields are cleared before the target is
   * dropped.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyContainer = null;
    target.expandableListView = null;

    this.target = null;
  }
}
