/*
 * Callback interface with a single method taking no arguments and returning nothing.
 */
package unnamed;

/**
 * Told when the user taps stop on the power boost overlay.
 */
public interface InteractionListener {
    void onStopRequested();
}
