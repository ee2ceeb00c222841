/*
 * Connects the muted notifications screen's views to a MutedNotificationHolderActivity: the
 * toolbar, its title, the content container, the empty-state screen and the list. The clear-all
 * text and the clear-all icon each get a debounced listener, and both call the same
 * clearAllOnClick. unbind nulls the assigned fields, detaches both listeners and forgets the
 * target; a second call throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.mutenotification.MutedNotificationHolderActivity;

public class MutedNotificationHolderBinding<T extends MutedNotificationHolderActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener; the view is not assigned to the target.
   */
  private View clearAllTextView;

  private View clearAllIconView;

  public MutedNotificationHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // No type is passed here, so the view is assigned without a cast.
    target.contentContainer = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.noMutedNotificationsScreen = finder.findRequiredView(source, R.id.no_muted_notifications_screen, "field 'noMutedNotificationsScreen'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.clear_all_text, "method 'clearAllOnClick'");
    clearAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllOnClick();
      }
    });
    // The icon is a second tap target for the same action as the text above it.
    view = finder.findRequiredView(source, R.id.clear_all_icon, "method 'clearAllOnClick'");
    clearAllIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here before it can dereference views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.contentContainer = null;
    target.noMutedNotificationsScreen = null;
    target.recyclerView = null;

    clearAllTextView.setOnClickListener(null);
    clearAllTextView = null;

    clearAllIconView.setOnClickListener(null);
    clearAllIconView = null;

    this.target = null;
  }
}
