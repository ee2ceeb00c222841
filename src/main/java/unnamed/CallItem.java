/*
 * Immutable call-log row data, plus one mutable selection flag.
 */
package unnamed;

/**
 * One call-log entry of the call detail list. The date is the section header text and the time is
 * shown on the row; typeIconRes is 0 when the call type has no icon.
 */
public class CallItem {
    /**
     * The identifier of the call-log entry this row shows.
     */
    private final long id;
    private final String name;
    private final String number;
    private final String date;
    private final int typeIconRes;
    private final String time;
    /**
     * The only mutable field. It starts false and is changed through setChecked.
     */
    private boolean checked;

    /**
     * Each new item starts unchecked; the caller formats date and time before passing them in.
     */
    public CallItem(long id, String name, String number, String date, int typeIconRes, String time) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.date = date;
        this.typeIconRes = typeIconRes;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public int getTypeIconRes() {
        return typeIconRes;
    }

    public String getTime() {
        return time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
