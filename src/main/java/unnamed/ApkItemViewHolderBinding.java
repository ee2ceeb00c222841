/*
 * Binds the views of one app list row into an ApkAppAdapter$ApkItemViewHolder and sends taps on
 * the row's base layout to the holder's onItemClick(). Each view is found by id and cast, so a
 * missing id fails when the binding is made. unbind() reverses the work: it nulls the holder
 * fields, detaches the click listener, then drops the target, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.adapter.ApkAppAdapter$ApkItemViewHolder;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

public class ApkItemViewHolderBinding<T extends ApkAppAdapter$ApkItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener it carries.
   */
  private View itemBaseView;

  public ApkItemViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = finder.findRequiredView(source, R.id.item_app_list_base, "field 'checkableRelativeLayout' and method 'onItemClick'");
    target.checkableRelativeLayout = finder.castView(view, R.id.item_app_list_base, "field 'checkableRelativeLayout'", CheckableRelativeLayout.class);
    itemBaseView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onItemClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    target.imgAppIcon = finder.findRequiredViewAsType(source, R.id.item_app_list_icon, "field 'imgAppIcon'", ImageView.class);
    target.txtAppInstalled = finder.findRequiredViewAsType(source, R.id.item_app_list_installed, "field 'txtAppInstalled'", TextView.class);
    target.txtAppName = finder.findRequiredViewAsType(source, R.id.item_app_list_name, "field 'txtAppName'", TextView.class);
    target.txtAppSize = finder.findRequiredViewAsType(source, R.id.item_app_list_size, "field 'txtAppSize'", TextView.class);
    target.txtAppVersion = finder.findRequiredViewAsType(source, R.id.item_app_list_version, "field 'txtAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkableRelativeLayout = null;
    target.imgAppIcon = null;
    target.txtAppInstalled = null;
    target.txtAppName = null;
    target.txtAppSize = null;
    target.txtAppVersion = null;

    // The anonymous listener holds the target, so detaching it stops the view from keeping the
    // holder reachable.
    itemBaseView.setOnClickListener(null);
    itemBaseView = null;

    this.target = null;
  }
}
