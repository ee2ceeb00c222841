/*
 * Fills a JunkCleanExpandableAdapter.ChildHolder with the views of one child row: the constructor
 * looks up the checkbox, child layout, group base view, icon and two text views by id and stores
 * them in the holder, and unbind nulls the same six fields.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanExpandableAdapter;

public class JunkChildHolderBinding<T extends JunkCleanExpandableAdapter.ChildHolder> implements Unbinder {
  protected T target;

  public JunkChildHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.check = finder.findRequiredViewAsType(source, R.id.junk_child_lt_ch_box, "field 'check'", CheckBox.class);
    target.childBase = finder.findRequiredViewAsType(source, R.id.junk_child_cl_base, "field 'childBase'", LinearLayout.class);
    // Bound as a plain View with no cast, unlike the other five fields.
    target.groupBase = finder.findRequiredView(source, R.id.junk_child_gr_bs, "field 'groupBase'");
    target.icon = finder.findRequiredViewAsType(source, R.id.junk_child_list_ic, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.junk_child_lt_nm, "field 'name'", TextView.class);
    target.size = finder.findRequiredViewAsType(source, R.id.junk_child_lt_size, "field 'size'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since that call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check = null;
    target.childBase = null;
    target.groupBase = null;
    target.icon = null;
    target.name = null;
    target.size = null;

    this.target = null;
  }
}
