/*
 * Click handler for the discover view, wired up by MainActivityBinding. Once the debouncing base
 * class accepts a click, it calls the activity's navigateDiscover.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.MainActivity;

class DiscoverClickListener extends DebouncingOnClickListener {
  final MainActivityBinding binding;
  final MainActivity activity;

  DiscoverClickListener(MainActivityBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.navigateDiscover();
  }
}
