/*
 * Binds the five views of a native ad row into the fields of an AdAdapter.AdViewHolder and clears
 * them again. The constructor looks each view up by id through the ButterKnife Finder, which
 * throws if a view is missing or has the wrong type, so the row layout must hold all five ids.
 * unbind() nulls the same fields and then the target, so it can run once per binding; a second
 * call throws IllegalStateException.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.discover.AdAdapter;
import com.facebook.ads.MediaView;

public class AdViewHolderBinding<T extends AdAdapter.AdViewHolder> implements Unbinder {
  protected T target;

  public AdViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMediaView = finder.findRequiredViewAsType(source, R.id.native_ad_media, "field 'mMediaView'", MediaView.class);
    target.mIcon = finder.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.native_ad_title, "field 'mTitle'", TextView.class);
    target.mBody = finder.findRequiredViewAsType(source, R.id.native_ad_body, "field 'mBody'", TextView.class);
    target.mButton = finder.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMediaView = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mBody = null;
    target.mButton = null;

    this.target = null;
  }
}
