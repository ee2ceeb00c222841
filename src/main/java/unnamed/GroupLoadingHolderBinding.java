/*
 * Fills a JunkMultiExpandableAdapter.GroupLoadingHolder with its row views: the constructor looks
 * up the completion icon, item icon, name text, progress bar and size text by id, each required
 * and cast to its widget type. unbind nulls all five fields before dropping the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkMultiExpandableAdapter;

public class GroupLoadingHolderBinding<T extends JunkMultiExpandableAdapter.GroupLoadingHolder> implements Unbinder {
  protected T target;

  public GroupLoadingHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.completeIcon = finder.findRequiredViewAsType(source, R.id.junk_ld_item_complete, "field 'completeIcon'", ImageView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.junk_ld_item_ic, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.junk_ld_item_nm, "field 'name'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.junk_ld_item_progress, "field 'progress'", ProgressBar.class);
    target.size = finder.findRequiredViewAsType(source, R.id.junk_ld_item_size, "field 'size'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.completeIcon = null;
    target.icon = null;
    target.name = null;
    target.progress = null;
    target.size = null;

    this.target = null;
  }
}
