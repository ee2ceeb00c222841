/*
 * Fixed category ids for the call and SMS screen.
 */
package unnamed;

/**
 * Categories of the call & SMS screen. The message types have the ids 1 to 4, the call-log types
 * 5 to 8; getId and getValue give the same number.
 */
public enum CallType {
    SMS_SENT(1),
    SMS_RECEIVED(2),
    SMS_ERROR(3),
    SMS_DRAFT(4),
    ALL(5),
    OUTGOING(6),
    INCOMING(7),
    MISSED(8);

    /**
     * Unique per constant; nothing here maps a number back to a constant.
     */
    private final int id;

    CallType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same number as getId.
     */
    public int getValue() {
        return id;
    }
}
