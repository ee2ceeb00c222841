package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.SplashActivity;

public class SplashActivityBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * The accept and policy views are kept only so unbind can detach their listeners; no activity
   * field receives them.
   */
  private View acceptView;

  private View policyView;

  public SplashActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // appIcon and appTitleContainer are bound as plain Views without a cast.
    target.appIcon = finder.findRequiredView(source, R.id.app_icon, "field 'appIcon'");
    target.appSubtitle = finder.findRequiredViewAsType(source, R.id.app_subtitle, "field 'appSubtitle'", TextView.class);
    target.appTitleContainer = finder.findRequiredView(source, R.id.app_title_container, "field 'appTitleContainer'");
    target.copyrightText = finder.findRequiredViewAsType(source, R.id.splash_copyright, "field 'copyrightText'", TextView.class);
    target.actionBtnContainer = finder.findRequiredViewAsType(source, R.id.splash_action_btn_container, "field 'actionBtnContainer'", LinearLayout.class);
    // The accept and policy views get debounced listeners that call navigateToMainActivity and
    // navigateToPolicy on the activity.
    view = finder.findRequiredView(source, R.id.splash_accept_btn, "method 'navigateToMainActivity'");
    acceptView = view;
    view.setOnClickListener(new AcceptClickListener(this, target));
    view = finder.findRequiredView(source, R.id.splash_policy, "method 'navigateToPolicy'");
    policyView = view;
    view.setOnClickListener(new PolicyClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIcon = null;
    target.appSubtitle = null;
    target.appTitleContainer = null;
    target.copyrightText = null;
    target.actionBtnContainer = null;

    // Each listener is removed before its field is nulled, since the field is the only way to
    // reach that view.
    acceptView.setOnClickListener(null);
    acceptView = null;
    policyView.setOnClickListener(null);
    policyView = null;

    // Clearing target last marks the binding as unbound for the check at the top.
    this.target = null;
  }
}
