/*
 * Holds the color for a screen type, resolved from color resources once in the constructor. JUNK
 * and CALL_SMS each map to their own resource, and every other type falls to the default one. As
 * an item in FeatureSuggestionAdapter, it selects the MoreAppsDelegate card.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.dravetra.speedbooster.clean.R;

public final class ScreenColor {
  public final @ColorInt int color;

  public ScreenColor(Context context, ScreenType screenType) {
    switch (screenType) {
      case JUNK:
        this.color = ContextCompat.getColor(context, R.color.orange_color);
        break;
      case CALL_SMS:
        this.color = ContextCompat.getColor(context, R.color.teal_default);
        break;
      default:
        this.color = ContextCompat.getColor(context, R.color.blue_color);
    }
  }
}
