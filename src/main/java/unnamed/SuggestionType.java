/*
 * Names the feature each suggestion card stands for, carried in the card's type field to the click
 * listener. Each constant exposes a distinct number from 1 to 8 through getValue.
 */
package unnamed;

public enum SuggestionType {
  POWER_BOOST(1),
  JUNK_CLEAN(2),
  GAME_BOOST(3),
  APP_MANAGER(4),
  CALL_SMS(5),
  QUIET_NOTIFICATION(6),
  WIDGET(7),
  HISTORY_CLEAN(8);

  private int value;

  SuggestionType(int i) {
    this.value = i;
  }

  public int getValue() {
    return value;
  }
}
