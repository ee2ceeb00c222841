/*
 * View binder for MemoryActivity. The constructor looks up fifteen required views through the
 * finder, stores them in the target's fields and routes boost-button clicks to target.onClick.
 * unbind nulls the same fields, detaches that click listener and drops the target, so a second
 * unbind throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;

public class MemoryActivityBinding<T extends MemoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the boost button.
   */
  private View boostButtonView;

  public MemoryActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so the layout must
    // contain every bound view. The boost view is fetched untyped first because it serves as both
    // a field and a click source.
    view = finder.findRequiredView(source, R.id.memory_boost_top_boost_bt, "field 'mBoostButton' and method 'onClick'");
    target.mBoostButton = finder.castView(view, R.id.memory_boost_top_boost_bt, "field 'mBoostButton'", Button.class);
    boostButtonView = view;
    // The debouncing wrapper ignores a rapid repeat click, so a double tap reaches target.onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that need no particular type use findRequiredView and stay plain View; the rest are
    // checked against the given class.
    target.mCircularProgressBase = finder.findRequiredView(source, R.id.memory_boost_top_cc_probar_bs, "field 'mCircularProgressBase'");
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.memory_boost_top_probar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRunningCountText = finder.findRequiredViewAsType(source, R.id.selected_apps_count, "field 'mRunningCountText'", TextView.class);
    target.mRunningText = finder.findRequiredViewAsType(source, R.id.selected_apps_text, "field 'mRunningText'", TextView.class);
    target.mSpeedUpText = finder.findRequiredViewAsType(source, R.id.memory_bt_top_pd_text, "field 'mSpeedUpText'", TextView.class);
    target.mTextBase = finder.findRequiredView(source, R.id.memory_bt_top_text_bs, "field 'mTextBase'");
    target.mTextSizeBase = finder.findRequiredView(source, R.id.memory_bt_top_text_size_bs, "field 'mTextSizeBase'");
    target.mTopPercentageText = finder.findRequiredViewAsType(source, R.id.memory_bt_top_percentage, "field 'mTopPercentageText'", TextView.class);
    target.mTopSizeSuffix = finder.findRequiredViewAsType(source, R.id.memory_bt_top_text_size_sf_fr, "field 'mTopSizeSuffix'", TextView.class);
    target.mTopSizeText = finder.findRequiredViewAsType(source, R.id.memory_bt_top_text_size, "field 'mTopSizeText'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.memory_boost_top_ry_view, "field 'recyclerView'", RecyclerView.class);
    target.revealEndTransitionBubble = finder.findRequiredView(source, R.id.reveal_end_transition_bb, "field 'revealEndTransitionBubble'");
  }

  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the call is rejected rather than repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBoostButton = null;
    target.mCircularProgressBase = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRunningCountText = null;
    target.mRunningText = null;
    target.mSpeedUpText = null;
    target.mTextBase = null;
    target.mTextSizeBase = null;
    target.mTopPercentageText = null;
    target.mTopSizeSuffix = null;
    target.mTopSizeText = null;
    target.recyclerView = null;
    target.revealEndTransitionBubble = null;

    // Removing the listener drops its captured reference to the target, which nulling the fields
    // alone would leave in place.
    boostButtonView.setOnClickListener(null);
    boostButtonView = null;

    this.target = null;
  }
}
