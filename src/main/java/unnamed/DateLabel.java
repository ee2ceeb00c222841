/*
 * Pairs a day count with a localized label. A count of 0 gets the today string, 1 gets the
 * yesterday string, and any other value, including a negative one, gets the n_days_ago format
 * filled with the count.
 */
package unnamed;

import android.content.res.Resources;

import com.dravetra.speedbooster.clean.R;

public final class DateLabel {

  public final int daysAgo;
  public final String label;

  public DateLabel(int daysAgo, Resources resources) {
    this.daysAgo = daysAgo;
    switch (daysAgo) {
      case 0:
        label = resources.getString(R.string.today);
        break;

      case 1:
        label = resources.getString(R.string.yesterday);
        break;

      default:
        label = resources.getString(R.string.n_days_ago, daysAgo);
        break;
    }
  }
}
