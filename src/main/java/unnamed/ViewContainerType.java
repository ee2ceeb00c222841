/*
 * Enum with two constants, ACTIVITY and FRAGMENT, and no other state.
 */
package unnamed;

public enum ViewContainerType {
    ACTIVITY,
    FRAGMENT
}
