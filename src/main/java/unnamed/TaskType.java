/*
 * Task kinds with fixed int codes: 1 for INSTALL and 2 for CLEAN.
 */
package unnamed;

public enum TaskType {
    INSTALL(1), CLEAN(2);

    private int value;

    TaskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
