/*
 * Click handler for the quiet-notifications drawer item, wired up by MainActivityBinding. Once the
 * debouncing base class accepts a click, it calls the activity's navigateQuietNotification.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.MainActivity;

class QuietNotificationClickListener extends DebouncingOnClickListener {
  final MainActivityBinding binding;
  final MainActivity activity;

  QuietNotificationClickListener(MainActivityBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.navigateQuietNotification();
  }
}
