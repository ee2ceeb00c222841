/*
 * Binds the check box, name and size views of a group header row into a group holder of the files
 * adapter, and clears them on unbind.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.FilesDataAdapter$GroupHolder;

public class FileGroupHolderBinding<T extends FilesDataAdapter$GroupHolder> implements Unbinder {
  protected T target;

  public FileGroupHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.checkBox = finder.findRequiredViewAsType(source, R.id.downloaded_files_group_check_box, "field 'checkBox'", CheckBox.class);
    // The name view is typed as AppCompatTextView, so the row layout must provide a view of that
    // class under this id.
    target.groupName = finder.findRequiredViewAsType(source, R.id.downloaded_files_group_name, "field 'groupName'", AppCompatTextView.class);
    target.groupSize = finder.findRequiredViewAsType(source, R.id.downloaded_files_group_size, "field 'groupSize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is dropped at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.groupName = null;
    target.groupSize = null;

    this.target = null;
  }
}
