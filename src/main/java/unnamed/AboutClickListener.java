/*
 * Click handler for the about view, wired up by MainActivityBinding. Once the debouncing base
 * class accepts a click, it calls the activity's navigateAbout.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.MainActivity;

class AboutClickListener extends DebouncingOnClickListener {
  final MainActivityBinding binding;
  final MainActivity activity;

  AboutClickListener(MainActivityBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.navigateAbout();
  }
}
