/*
 * Callbacks that the power boost header invokes when its power or battery area is tapped.
 */
package unnamed;

/**
 * The shortcuts of the power boost header above the memory boost list.
 */
public interface PowerBoostActions {
    void openPowerBoost();

    void openBattery();
}
