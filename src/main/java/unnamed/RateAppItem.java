/*
 * Row model for the rate-app entry, carrying a constant value.
 */
package unnamed;

/**
 * value is always 1; the class holds no other state.
 */
public class RateAppItem {
  public final int value;

  public RateAppItem() {
    this.value = 1;
  }
}
