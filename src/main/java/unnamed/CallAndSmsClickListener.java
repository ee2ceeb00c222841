/*
 * Callback receiving the call-type row the user tapped, called from the item delegate's row and
 * checkbox handlers.
 */
package unnamed;

public interface CallAndSmsClickListener {
    void onItemClick(final CallTypeItem item);
}
