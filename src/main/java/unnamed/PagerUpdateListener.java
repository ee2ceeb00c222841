/*
 * A single callback fired after a pager adapter completes an update pass.
 */
package unnamed;

/**
 * Told by a pager adapter each time it has finished an update pass.
 */
public interface PagerUpdateListener {
    void onUpdateFinished();
}
