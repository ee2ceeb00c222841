/*
 * View binder for one ad row of the family list. The constructor fills five fields of the holder
 * from its item view, and unbind clears them once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.more.FamilyAdapter;

/**
 * Fills the ad view holder's fields from the item view. Every id is required.
 */
public class FamilyAdViewHolderBinding<T extends FamilyAdapter.AdViewHolder> implements Unbinder {
  /**
   * Non-null until unbind; the null check there relies on this.
   */
  protected T target;

  public FamilyAdViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing, naming the field in the message.
    target.mIcon = finder.findRequiredViewAsType(source, R.id.img_icon_app_family, "field 'mIcon'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_name_app_family, "field 'mTitle'", TextView.class);
    target.mBody = finder.findRequiredViewAsType(source, R.id.txt_descrip_app, "field 'mBody'", TextView.class);
    target.mButton = finder.findRequiredViewAsType(source, R.id.txt_view_app_family, "field 'mButton'", TextView.class);
    // The container is bound as a plain View, with no cast.
    target.layoutContainer = finder.findRequiredView(source, R.id.our_app_container, "field 'layoutContainer'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the item views held by the view holder.
    target.mIcon = null;
    target.mTitle = null;
    target.mBody = null;
    target.mButton = null;
    target.layoutContainer = null;

    this.target = null;
  }
}
