package unnamed;

import java.util.ArrayList;

/**
 * When scanResultRunnable is called it returns lists resulting from a scan.
 *
 * Posted to the main looper.
 */
class ScanResultRunnable implements Runnable {
    final DefaultFileWorker owner;
    final ScanCallback callback;
    /**
     * Raw lists, each holding the four age groups built by scan.
     */
    final ArrayList media;
    final ArrayList documents;
    final ArrayList others;

    ScanResultRunnable(DefaultFileWorker owner, ScanCallback callback,
                       ArrayList media, ArrayList documents, ArrayList others){
        this.owner = owner;
        this.callback = callback;
        this.media = media;
        this.documents = documents;
        this.others = others;
    }

    @Override
    public void run() {
        // Runs on the main looper, so onScanned and the listener updates it triggers happen on the
        // UI thread.
        callback.onScanned(media, documents, others);
    }
}
