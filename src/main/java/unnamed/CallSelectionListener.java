/*
 * Callback for a single call row's checkbox change.
 */
package unnamed;

/**
 * Told when one call row of the call detail list is checked or unchecked.
 */
public interface CallSelectionListener {
    void onSelectionChanged(boolean isChecked);
}
