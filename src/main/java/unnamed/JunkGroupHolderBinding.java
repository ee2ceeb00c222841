package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanExpandableAdapter;

/**
 * Binds one group header row: arrow, checkbox, name and size. All four must be present in the
 * header layout, or binding throws.
 */
public class JunkGroupHolderBinding<T extends JunkCleanExpandableAdapter.GroupHolder> implements Unbinder {
  protected T target;

  public JunkGroupHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.arrow = finder.findRequiredViewAsType(source, R.id.junk_group_lt_arrow_ic, "field 'arrow'", ImageView.class);
    target.check = finder.findRequiredViewAsType(source, R.id.junk_group_list_checkbox, "field 'check'", CheckBox.class);
    target.name = finder.findRequiredViewAsType(source, R.id.junk_group_list_name, "field 'name'", TextView.class);
    target.size = finder.findRequiredViewAsType(source, R.id.junk_group_ltsize, "field 'size'", TextView.class);
  }

  /**
   * A second call throws. Afterwards the holder keeps no view references.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arrow = null;
    target.check = null;
    target.name = null;
    target.size = null;

    this.target = null;
  }
}
