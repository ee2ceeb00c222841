/*
 * Callback through which FeatureSuggestionDelegate reports a tapped suggestion card.
 */
package unnamed;

public interface FeatureSuggestionListener {
  void onFeatureSuggestionClick(FeatureSuggestion suggestion);
}
