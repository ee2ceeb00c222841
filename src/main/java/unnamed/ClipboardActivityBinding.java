/*
 * Binds the toolbar, its title, the clipboard text, the empty-state image and text, the action
 * button and the header view of a clipboard screen into its activity, and clears them on unbind.
 * Every lookup in the constructor is required, so a missing id fails when binding. Unbind nulls
 * the same seven fields and the target, so a second call throws.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.clipboard.ClipboardActivity;

public class ClipboardActivityBinding<T extends ClipboardActivity> implements Unbinder {
  protected T target;

  public ClipboardActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each description string names the target field and only serves the finder's error when the
    // view is missing or of the wrong type.
    target.actionButton = finder.findRequiredViewAsType(source, R.id.fragment_action_button, "field 'actionButton'", Button.class);
    target.clipboardData = finder.findRequiredViewAsType(source, R.id.clipboard_data, "field 'clipboardData'", TextView.class);
    target.imageEmptyClipData = finder.findRequiredViewAsType(source, R.id.empty_clipboard_data_image, "field 'imageEmptyClipData'", ImageView.class);
    target.textEmptyClipData = finder.findRequiredViewAsType(source, R.id.empty_clipboard_data_text, "field 'textEmptyClipData'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // This lookup passes no class, so the header view is assigned without a cast.
    target.clipboardHeaderView = finder.findRequiredView(source, R.id.clipboard_header_view, "field 'clipboardHeaderView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionButton = null;
    target.clipboardData = null;
    target.imageEmptyClipData = null;
    target.textEmptyClipData = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.clipboardHeaderView = null;

    this.target = null;
  }
}
