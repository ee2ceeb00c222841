/*
 * Sort orders for app lists, each with a fixed int code from 1 to 3.
 */
package unnamed;

public enum SortMode {
    SORT_BY_NAME(1), SORT_BY_SIZE(2), SORT_BY_DATE(3);

    private int value;

    SortMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
