/*
 * Looks up the call items for a call type in a map that setSections replaces as a whole.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class CallSectionMap {

    private HashMap<CallType, ArrayList<CallItem>> sections = new HashMap<>(7);

    public ArrayList<CallItem> getSection(CallType callType) {
        // Returns null, not an empty list, for a call type with no section.
        return sections.get(callType);
    }

    public void setSections(HashMap<CallType, ArrayList<CallItem>> sections) {
        // The map is kept by reference, so later changes the caller makes to it are seen here.
        this.sections = sections;
    }

}
