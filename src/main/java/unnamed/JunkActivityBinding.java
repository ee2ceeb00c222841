/*
 * Connects a JunkActivity to its layout: the constructor stores toolbar, text, list and button
 * views in the activity's fields and attaches click listeners that call the activity's onClick and
 * saveBattery methods. The two clicked views are kept in this binding so that unbind can detach
 * their listeners after nulling the activity's fields.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;

public class JunkActivityBinding<T extends JunkActivity> implements Unbinder {
  protected T target;

  private View boostButtonView;

  /**
   * Kept only to detach its listener in unbind; the activity itself holds no field for this view.
   */
  private View saveBatteryView;

  public JunkActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view serves both as the
    // mBoostButton field and as the click source.
    View view = finder.findRequiredView(source, R.id.junk_clean_btn, "field 'mBoostButton' and method 'onClick'");
    target.mBoostButton = finder.castView(view, R.id.junk_clean_btn, "field 'mBoostButton'", Button.class);
    boostButtonView = view;
    // ButterKnife's debouncing listener lets rapid repeated taps run doClick only once; the
    // handler calls the activity's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mCleaningSize = finder.findRequiredViewAsType(source, R.id.junk_clean_tt_size, "field 'mCleaningSize'", TextView.class);
    target.mCleaningSizeSuffix = finder.findRequiredViewAsType(source, R.id.junk_clean_tt_size_suffix, "field 'mCleaningSizeSuffix'", TextView.class);
    target.mFreeableText = finder.findRequiredViewAsType(source, R.id.junk_clean_tt_size_feeable, "field 'mFreeableText'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.junk_clean_ex_list_view, "field 'mListView'", ExpandableListView.class);
    target.revealEndTransitionBubble = finder.findRequiredView(source, R.id.reveal_end_transition_bb, "field 'revealEndTransitionBubble'");
    view = finder.findRequiredView(source, R.id.save_battery, "method 'saveBattery'");
    (saveBatteryView = view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveBattery(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mBoostButton = null;
    target.mCleaningSize = null;
    target.mCleaningSizeSuffix = null;
    target.mFreeableText = null;
    target.mListView = null;
    target.revealEndTransitionBubble = null;

    // Listeners are cleared before the references are dropped, so a later tap can no longer reach
    // an activity whose fields are null.
    boostButtonView.setOnClickListener(null);
    boostButtonView = null;
    saveBatteryView.setOnClickListener(null);
    saveBatteryView = null;

    this.target = null;
  }
}
