/*
 * Enabled or disabled state of an app; each constant carries the int value that SortedAppAdapter
 * switches on.
 */
package unnamed;

public enum EnableState {

    ENABLED(1),

    DISABLED(2);

    private int value;

    EnableState(int constantValue) {
        value = constantValue;
    }

    public int getValue() {
        return value;
    }

}
