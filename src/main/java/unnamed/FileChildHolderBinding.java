/*
 * Binds the check box, icon, name, size and type views of one file row into a child holder of the
 * files adapter, and clears them on unbind. The constructor must run on the row's view before the
 * holder's fields are read; unbind nulls them and the target, and throws if called twice.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.FilesDataAdapter$ChildHolder;

public class FileChildHolderBinding<T extends FilesDataAdapter$ChildHolder> implements Unbinder {
  protected T target;

  public FileChildHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the row layout as the given class, or the finder fails here rather
    // than later.
    target.checkBox = finder.findRequiredViewAsType(source, R.id.item_file_selected, "field 'checkBox'", CheckBox.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.item_file_icon, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.item_file_name, "field 'name'", TextView.class);
    target.size = finder.findRequiredViewAsType(source, R.id.item_file_size, "field 'size'", TextView.class);
    target.type = finder.findRequiredViewAsType(source, R.id.item_file_type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.icon = null;
    target.name = null;
    target.size = null;
    target.type = null;

    this.target = null;
  }
}
