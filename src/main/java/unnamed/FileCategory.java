package unnamed;

/**
 * Represents different types of files and maps those types into an integer value for ease of use
 */

public enum FileCategory {

    /**
     * FileGroupManager.removeItems matches these numbers literally, so renumbering changes which
     * list an item is removed from.
     */
    MEDIA(1), DOCUMENT(2), OTHER(3), ALL(4);

    private int value;

    FileCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return (value);
    }
}
