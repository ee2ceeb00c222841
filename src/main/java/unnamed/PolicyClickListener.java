/*
 * Click handler for the splash policy view, wired up by SplashActivityBinding. Once the debouncing
 * base class accepts a click, it asks the activity to open the policy.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.SplashActivity;

class PolicyClickListener extends DebouncingOnClickListener {
  final SplashActivityBinding binding;
  final SplashActivity activity;

  PolicyClickListener(SplashActivityBinding binding, SplashActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.navigateToPolicy();
  }
}
