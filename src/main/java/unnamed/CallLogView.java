/*
 * Callback interface for the call and SMS screens.
 */
package unnamed;

import java.util.ArrayList;

/**
 * View side of the call & SMS screens. The call log presenter reports a finished call-log load
 * through onCallLogLoaded; each screen overrides only the callbacks it needs.
 */
public interface CallLogView {
    /**
     * All methods are empty defaults, so an implementation only overrides the callbacks it uses.
     */
    default void onCallLogLoaded() {
    }

    default void setContacts(ArrayList<ContactPhoto> items) {
    }

    default void onSmsListLoaded(ArrayList<ContactPhoto> items) {
    }

    default void applyLocaleIfChanged() {
    }
}
