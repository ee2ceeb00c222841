/*
 * View binder for the family app screen. It fills the screen's views and attaches a debounced
 * click handler to the cover image. unbind clears the fields and detaches that handler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.more.FamilyAppActivity;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

/**
 * Binds the family app screen's list, toolbar, cover image and loading view. A tap on the cover
 * calls clickGoMarket.
 */
public class FamilyAppActivityBinding<T extends FamilyAppActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can reach the cover view after target.mCover has been cleared.
   */
  private View coverView;

  public FamilyAppActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rcv_app_family, "field 'recyclerView'", RecyclerView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The description names both the field and the click method, so a missing-id error points to
    // both.
    view = finder.findRequiredView(source, R.id.img_cover_our, "field 'mCover' and method 'clickGoMarket'");
    // castView checks that the view found is an ImageView before it is stored.
    target.mCover = finder.castView(view, R.id.img_cover_our, "field 'mCover'", ImageView.class);
    // The cover view is kept apart from mCover so its listener can still be removed after that
    // field is nulled.
    coverView = view;
    // A debouncing listener drops a second tap that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the target captured by the constructor, so this listener keeps the activity
        // reachable until it is removed.
        target.clickGoMarket();
      }
    });
    target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mCover = null;
    target.loadingView = null;

    // Removing the listener releases the anonymous class's reference to the target.
    coverView.setOnClickListener(null);
    coverView = null;

    this.target = null;
  }
}
