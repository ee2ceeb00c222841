/*
 * One callback; totalBytes is a long, so byte totals past the int range do not overflow.
 */
package unnamed;

/**
 * Receives the number of selected APKs together with their total byte count.
 */
public interface ApkSelectionListener {
    void onSelectionChanged(int count, long totalBytes);
}
