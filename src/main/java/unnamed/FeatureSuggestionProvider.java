/*
 * Builds the ordered list of suggestion cards shown after a given feature screen. getSuggestions
 * maps the ScreenType number to one of four list builders, and each builder adds cards for the
 * other features in a fixed order, leaving out the card for the screen's own feature where one
 * exists. Two flags, read from AppPreferences once in the constructor, decide whether the
 * quiet-notification and widget cards appear. A provider made before a preference changes
 * therefore keeps the old choice. Each card factory reads its texts from string resources of the
 * given context.
 */
package unnamed;

import android.content.Context;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.List;

public class FeatureSuggestionProvider {
  private boolean showQuietNotificationSuggestion;
  private boolean showWidgetSuggestion;

  public FeatureSuggestionProvider() {
    // The quiet-notification card shows only when ColorUtils reports support for quiet
    // notifications and the user has not turned them on. A missing preference counts as off, so
    // the card then shows.
    showQuietNotificationSuggestion = ColorUtils.isQuietNotificationsSupported() && !AppPreferences.INSTANCE.getBoolean("quiet_notifications_enabled", false);
    // The widget card is hidden once the widget toggle preference is true. A missing key counts as
    // false, so the card shows.
    showWidgetSuggestion = !AppPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false);
  }

  /**
   * Memory screen order: quiet notifications (optional), power boost, junk clean, widget
   * (optional), call and SMS, game boost, app manager. This gives five to seven cards. The
   * capacity of 5 only sizes the initial array, which grows as needed.
   */
  private List<FeatureSuggestion> memoryScreen(Context context) {
    ArrayList<FeatureSuggestion> result = new ArrayList<>(5);

    if (showQuietNotificationSuggestion) {
      result.add(quietNotificationSuggestion(context));
    }

    result.add(powerBoostSuggestion(context));
    result.add(junkCleanSuggestion(context));

    if (showWidgetSuggestion) {
      result.add(widgetSuggestion(context));
    }

    result.add(callSmsSuggestion(context));
    result.add(gameBoostSuggestion(context));
    result.add(appManagerSuggestion(context));

    return result;
  }

  /**
   * The memory list without junk clean: power boost, call and SMS, game boost and app manager are
   * always present, plus up to two optional cards, giving four to six cards.
   */
  private List<FeatureSuggestion> junkScreen(Context context) {
    ArrayList<FeatureSuggestion> result = new ArrayList<>(5);

    if (showQuietNotificationSuggestion) {
      result.add(quietNotificationSuggestion(context));
    }

    result.add(powerBoostSuggestion(context));

    if (showWidgetSuggestion) {
      result.add(widgetSuggestion(context));
    }

    result.add(callSmsSuggestion(context));
    result.add(gameBoostSuggestion(context));
    result.add(appManagerSuggestion(context));

    return result;
  }

  /**
   * The memory list without power boost, giving four to six cards, with the two optional cards in
   * the same slots.
   */
  private List<FeatureSuggestion> powerScreen(Context context) {
    ArrayList<FeatureSuggestion> result = new ArrayList<>(5);

    if (showQuietNotificationSuggestion) {
      result.add(quietNotificationSuggestion(context));
    }

    result.add(junkCleanSuggestion(context));

    if (showWidgetSuggestion) {
      result.add(widgetSuggestion(context));
    }

    result.add(callSmsSuggestion(context));
    result.add(gameBoostSuggestion(context));
    result.add(appManagerSuggestion(context));

    return result;
  }

  /**
   * Puts history clean, junk clean and app manager first and the two optional cards last. No power
   * boost, game boost or call and SMS card appears, so the list has three to five cards.
   */
  private List<FeatureSuggestion> callScreen(Context context) {
    ArrayList<FeatureSuggestion> result = new ArrayList<>(5);

    result.add(historyCleanSuggestion(context));
    result.add(junkCleanSuggestion(context));
    result.add(appManagerSuggestion(context));

    if (showQuietNotificationSuggestion) {
      result.add(quietNotificationSuggestion(context));
    }

    if (showWidgetSuggestion) {
      result.add(widgetSuggestion(context));
    }

    return result;
  }

  /**
   * Each factory builds a new object on every call, so each returned list holds its own instances,
   * and edits to one card's public fields stay within that list.
   */
  private static FeatureSuggestion junkCleanSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.JUNK_CLEAN,
        context.getString(R.string.feature_suggestions_title_junk),
        context.getString(R.string.feature_suggestions_desc_junk),
        context.getString(R.string.feature_suggestions_action_junk),
        R.drawable.ic_junkclean_complete
    );
  }

  /**
   * Passes a large icon, so this card shows the large icon and hides the small one. The app
   * manager card does the same, while every other card uses only the small icon.
   */
  private static FeatureSuggestion gameBoostSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.GAME_BOOST,
        context.getString(R.string.feature_suggestions_title_game),
        context.getString(R.string.feature_suggestions_desc_game),
        context.getString(R.string.feature_suggestions_action_game),
        R.drawable.ic_gamebooster_complete,
        R.drawable.ic_done_game_boost
    );
  }

  private static FeatureSuggestion appManagerSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.APP_MANAGER,
        context.getString(R.string.feature_suggestions_title_app_mgr),
        context.getString(R.string.feature_suggestions_desc_app_mgr),
        context.getString(R.string.feature_suggestions_action_app_mgr),
        R.drawable.ic_appmanager_complete,
        R.drawable.ic_done_app_manager
    );
  }

  private static FeatureSuggestion callSmsSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.CALL_SMS,
        context.getString(R.string.feature_suggestions_title_call_and_sms),
        context.getString(R.string.feature_suggestions_desc_call_and_sms),
        context.getString(R.string.feature_suggestions_action_call_and_sms),
        R.drawable.ic_callsms_complete
    );
  }

  private static FeatureSuggestion quietNotificationSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.QUIET_NOTIFICATION,
        context.getString(R.string.feature_suggestions_title_quiet_notification),
        context.getString(R.string.feature_suggestions_desc_quiet_notification),
        context.getString(R.string.feature_suggestions_action_quiet_notification),
        R.drawable.ic_mutenotification_complete
    );
  }

  private static FeatureSuggestion powerBoostSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.POWER_BOOST,
        context.getString(R.string.feature_suggestions_title_power_boost),
        context.getString(R.string.feature_suggestions_desc_power_boost),
        context.getString(R.string.feature_suggestions_action_power_boost),
        R.drawable.ic_powerboost_complete
    );
  }

  private static FeatureSuggestion widgetSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.WIDGET,
        context.getString(R.string.feature_suggestions_title_widget),
        context.getString(R.string.feature_suggestions_desc_widget),
        context.getString(R.string.feature_suggestions_action_widget),
        R.drawable.ic_widget_complete
    );
  }

  private static FeatureSuggestion historyCleanSuggestion(Context context) {
    return new FeatureSuggestion(
        SuggestionType.HISTORY_CLEAN,
        context.getString(R.string.feature_suggestions_title_history_clean),
        context.getString(R.string.feature_suggestions_desc_history_clean),
        context.getString(R.string.feature_suggestions_history_clean),
        R.drawable.ic_historyclean_complete
    );
  }

  public List<FeatureSuggestion> getSuggestions(ScreenType screenType, Context context) {
    // Dispatches on the numeric value, where 1 to 4 match MEMORY, JUNK, POWER_BOOST and CALL_SMS.
    // For example, JUNK has value 2 and goes to junkScreen; with both flags false, that returns
    // power boost, call and SMS, game boost and app manager. A constant with any other value
    // throws IllegalArgumentException naming it.
    switch (screenType.getValue()) {
      case 1:
        return memoryScreen(context);
      case 2:
        return junkScreen(context);
      case 3:
        return powerScreen(context);
      case 4:
        return callScreen(context);
      default:
        throw new IllegalArgumentException("Screen '" + screenType.name() + "' not supported.");
    }
  }
}
