/*
 * A single callback fired after an ignore list row changes its checked state.
 */
package unnamed;

/**
 * Told after an ignore list row was toggled; the item already holds its new checked state.
 */
public interface ToggleListener {
    void onItemToggled(AppItem item);
}
