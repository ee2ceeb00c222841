package unnamed;

/**
 * Called after item.checked has already been toggled.
 */
public interface SelectionListener3 {
    void onSelectionChanged(AppItem item);
}
