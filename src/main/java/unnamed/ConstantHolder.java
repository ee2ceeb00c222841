package unnamed;

/**
 * value is always 1; the class holds no other state.
 */
public class ConstantHolder {
  public final int value;

  public ConstantHolder() {
    this.value = 1;
  }
}
