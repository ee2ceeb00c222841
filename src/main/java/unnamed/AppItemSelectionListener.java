/*
 * Callback for a single item whose checked flag has just changed.
 */
package unnamed;

/**
 * Called after item.checked has already been toggled.
 */
public interface AppItemSelectionListener {
    void onSelectionChanged(AppItem item);
}
