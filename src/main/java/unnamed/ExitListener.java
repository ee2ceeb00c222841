/*
 * Callback for leaving the junk scan.
 */
package unnamed;

/**
 * Told when the user leaves the junk scan.
 */
public interface ExitListener {
    void onExit();
}
