package unnamed;

/**
 * Enum class for clean states, each with a numeric value.
 */
public enum CleanState {
    /**
     * Numeric values start at 1 and are read through getValue().
     */
    INSTALL(1),
    CLEAN(2),
    CLEANED(3);

    private int value;

    CleanState(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
