/*
 * Binds the toolbar, its title and six clean-item rows of a history screen into its activity, then
 * clears them on unbind. The constructor requires every id to be present in the source as the
 * named type, so a layout missing one fails at once. Unbind nulls the same eight fields and the
 * target, and throws if the bindings were already cleared.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.HistoryActivity;

public class HistoryActivityBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  public HistoryActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // All six row fields are bound as RelativeLayout, so the view under each of these ids must be
    // of that class.
    target.chromeItem = finder.findRequiredViewAsType(source, R.id.history_clean_chrome_item, "field 'chromeItem'", RelativeLayout.class);
    target.clipboardItem = finder.findRequiredViewAsType(source, R.id.history_clean_clipboard_item, "field 'clipboardItem'", RelativeLayout.class);
    target.downloadedFilesItem = finder.findRequiredViewAsType(source, R.id.history_clean_downloaded_files_item, "field 'downloadedFilesItem'", RelativeLayout.class);
    target.playServicesItem = finder.findRequiredViewAsType(source, R.id.history_clean_play_services_item, "field 'playServicesItem'", RelativeLayout.class);
    target.playStoreItem = finder.findRequiredViewAsType(source, R.id.history_clean_play_store_item, "field 'playStoreItem'", RelativeLayout.class);
    target.youtubeItem = finder.findRequiredViewAsType(source, R.id.history_clean_youtube_item, "field 'youtubeItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.chromeItem = null;
    target.clipboardItem = null;
    target.downloadedFilesItem = null;
    target.playServicesItem = null;
    target.playStoreItem = null;
    target.youtubeItem = null;

    // Dropping the target here is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
