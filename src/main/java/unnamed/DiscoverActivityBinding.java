/*
 * Binds the discover screen's toolbar, ad container, toolbar title, the RecyclerView with id
 * rcv_hotfile and the loading view into DiscoverActivity fields. Each lookup throws if the id is
 * missing or the view has another type, so the layout must hold all five. unbind() nulls the
 * fields and then the target, and throws IllegalStateException if called again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.discover.DiscoverActivity;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

public class DiscoverActivityBinding<T extends DiscoverActivity> implements Unbinder {
  protected T target;

  public DiscoverActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The ad container is the FrameLayout with id view_discover.
    target.adContainer = finder.findRequiredViewAsType(source, R.id.view_discover, "field 'adContainer'", FrameLayout.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rcv_hotfile, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.adContainer = null;
    target.mToolbarTitle = null;
    target.recyclerView = null;
    target.mLoadingView = null;

    this.target = null;
  }
}
