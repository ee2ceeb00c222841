/*
 * Assigns the privacy policy screen's toolbar, toolbar title, web view and loading view to a
 * PrivacyPolicyActivity by id, with no click handlers. unbind nulls those four fields and the
 * target, and a second call throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.more.PrivacyPolicyActivity;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

public class PrivacyPolicyBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  public PrivacyPolicyBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // Every lookup is required, so a layout that lacks any of these ids fails here instead of
    // leaving a null field.
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mWebView = null;
    target.mLoadingView = null;

    this.target = null;
  }
}
