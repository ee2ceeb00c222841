package unnamed;

/**
 * Receives progress updates together with the total byte count they relate to.
 */
public interface ProgressListener {
    void onProgress(int progress, long totalBytes);
}
