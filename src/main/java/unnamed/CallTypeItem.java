/*
 * One selectable category row of the call and SMS overview.
 */
package unnamed;

/**
 * One category row of the call & SMS overview, with its checked state. isSelected and isChecked
 * read the same flag.
 */
public class CallTypeItem implements CallSmsItem {
    private final int iconResId;
    private final String title;
    private final CallType callType;
    /**
     * Starts false. isChecked and isSelected both read it, and setChecked changes what both
     * return.
     */
    private boolean checked;

    public CallTypeItem(int iconResId, String title, CallType callType) {
        this.iconResId = iconResId;
        this.title = title;
        this.callType = callType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public CallType getCallType() {
        return callType;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return checked;
    }

    /**
     * The only way to change the selection; everything else is fixed at construction.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
