/*
 * Plain mutable model for one suggestion card, holding its type, three display strings and icon
 * resources, which FeatureSuggestionDelegate reads when binding.
 */
package unnamed;

public final class FeatureSuggestion {
  public SuggestionType type;
  public String title;
  public String description;
  public String actionText;
  public int iconRes;
  /**
   * -1 means there is no large icon. The five-argument constructor leaves it at -1, and the
   * delegate then shows the small icon instead.
   */
  public int largeIconRes = -1;

  public FeatureSuggestion(SuggestionType type, String title, String description, String actionText, int iconRes) {
    this.type = type;
    this.title = title;
    this.description = description;
    this.actionText = actionText;
    this.iconRes = iconRes;
  }

  public FeatureSuggestion(SuggestionType type, String title, String description, String actionText, int iconRes, int largeIconRes) {
    this.type = type;
    this.title = title;
    this.description = description;
    this.actionText = actionText;
    this.iconRes = iconRes;
    this.largeIconRes = largeIconRes;
  }

}
