/*
 * Identifies a feature screen; its number selects the suggestion list in
 * FeatureSuggestionProvider.getSuggestions.
 */
package unnamed;

public enum ScreenType {
  MEMORY(1),
  JUNK(2),
  POWER_BOOST(3),
  CALL_SMS(4);

  private int value;

  ScreenType(int i) {
    this.value = i;
  }

  public int getValue() {
    return value;
  }
}
