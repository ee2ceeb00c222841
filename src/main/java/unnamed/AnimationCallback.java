/*
 * Implemented by the host; one method, no arguments, no result.
 */
package unnamed;

/**
 * Told by the memory clean animation when it has ended, so the host can show its suggestions.
 */
public interface AnimationCallback {
    void showSuggestions();
}
