/*
 * Binds the gift screen's native ad views and drop animation view into GiftActivity fields and
 * wires the close button to the activity's close(). Views are looked up by id, so a missing one
 * fails as soon as the binding is made. unbind() nulls the fields, removes the close listener and
 * drops the target; a second call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.discover.GiftActivity;
import com.dravetra.speedbooster.clean.ui.view.DropAnimationView;
import com.facebook.ads.MediaView;

public class GiftActivityBinding<T extends GiftActivity> implements Unbinder {
  protected T target;

  private View closeButton;

  public GiftActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Found as a plain View with no cast, so a view of any type with this id is accepted.
    target.adContainer = finder.findRequiredView(source, R.id.ad_container, "field 'adContainer'");
    target.adLayout = finder.findRequiredViewAsType(source, R.id.layout_ads, "field 'adLayout'", LinearLayout.class);
    target.mediaView = finder.findRequiredViewAsType(source, R.id.native_ad_media, "field 'mediaView'", MediaView.class);
    target.nativeTitle = finder.findRequiredViewAsType(source, R.id.native_ad_title, "field 'nativeTitle'", TextView.class);
    target.nativeBody = finder.findRequiredViewAsType(source, R.id.native_ad_body, "field 'nativeBody'", TextView.class);
    // Typed as TextView, which a Button in the layout also satisfies.
    target.nativeButton = finder.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'nativeButton'", TextView.class);
    target.dropAnimationView = finder.findRequiredViewAsType(source, R.id.drop_animation_view, "field 'dropAnimationView'", DropAnimationView.class);
    // The close button gets no field on the activity; it is kept here only so unbind() can detach
    // its listener.
    closeButton = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adContainer = null;
    target.adLayout = null;
    target.mediaView = null;
    target.nativeTitle = null;
    target.nativeBody = null;
    target.nativeButton = null;
    target.dropAnimationView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
