/*
 * Wires the about screen's views to an AboutActivity for ButterKnife. The constructor finds each
 * required view and casts it into the activity's field. For the four tappable text views it also
 * keeps the view and sets a click listener that calls the matching activity method. unbind then
 * nulls the activity's fields, detaches the four listeners and drops the target, after which a
 * second unbind fails.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.more.AboutActivity;

/**
 * Binds the about screen's views into the target's fields. Taps on policy, rating, feedback and
 * our-app go to their handlers, and unbind undoes all of it.
 */
public class AboutActivityBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Non-null exactly between construction and unbind; unbind uses null as its already-done marker.
   */
  protected T target;

  /**
   * Clicked views are kept here so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View policyView;

  private View ratingView;

  private View feedbackView;

  private View ourAppView;

  /**
   * Every view is required. The description string names the field or method in the error a
   * missing id raises.
   */
  public AboutActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into its field, stored and then
    // given its listener.
    View view;
    // The AsType lookups find and cast in one step; these views have no click handler, so no
    // reference to them is kept.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.policy, "field 'policy' and method 'doReadPolicy'");
    target.policy = finder.castView(view, R.id.policy, "field 'policy'", TextView.class);
    policyView = view;
    // The debouncing listener keeps a rapid double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes through the final constructor parameter, so it still reaches the activity after
        // unbind clears this.target; only clearing the listener stops it.
        target.doReadPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.rating, "field 'rating' and method 'doRate'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'", TextView.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRate();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'doFeedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.our_app, "field 'ourApp' and method 'goToOurApp'");
    target.ourApp = finder.castView(view, R.id.our_app, "field 'ourApp'", TextView.class);
    ourAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOurApp();
      }
    });
    target.appVersion = finder.findRequiredViewAsType(source, R.id.text_app_ver, "field 'appVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.policy = null;
    target.rating = null;
    target.feedback = null;
    target.ourApp = null;
    target.appVersion = null;

    // Clearing each listener drops its reference to the target.
    policyView.setOnClickListener(null);
    policyView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    ourAppView.setOnClickListener(null);
    ourAppView = null;

    // Set last, so the guard above trips only once every step has run.
    this.target = null;
  }
}
