/*
 * Click handler for the splash accept button, wired up by SplashActivityBinding. Once the
 * debouncing base class accepts a click, it asks the activity to move to the main screen.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.SplashActivity;

class AcceptClickListener extends DebouncingOnClickListener {
  final SplashActivityBinding binding;
  final SplashActivity activity;

  AcceptClickListener(SplashActivityBinding binding, SplashActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.navigateToMainActivity();
  }
}
