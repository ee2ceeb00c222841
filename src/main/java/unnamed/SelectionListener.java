/*
 * A single callback the junk result list fires after any change in row or group selection.
 */
package unnamed;

/**
 * Told by the junk result list after a row or a whole group was selected or deselected.
 */
public interface SelectionListener {
    void onSelectionChanged();
}
