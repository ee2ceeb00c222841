package unnamed;

/**
 * Returned when a scan is started by ApkScanner. Allows the running scan to be cancelled.
 */
public final class ScanHandle {

    private Thread thread;

    public ScanHandle(Thread thread) {
        this.thread = thread;
    }

    /**
     * Interrupts once and then drops the thread, so later calls do nothing. The scan stops after
     * the current archive.
     */
    public void cancel() {
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
            thread = null;
        }
    }
}
