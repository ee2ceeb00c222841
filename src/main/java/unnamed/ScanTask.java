package unnamed;

import android.content.pm.PackageManager;

/**
 * When ScanTask runs command for FileWorker to scan files and deliver items via the onScanned
 * event. Must be ran on new thread to avoid locking up UI.
 */
class ScanTask implements Runnable {
    final CleanManager owner;
    final PackageManager packageManager;

    ScanTask(CleanManager owner, PackageManager packageManager){
        this.owner = owner;
        this.packageManager = packageManager;
    }

    @Override
    public void run() {
        // Runs on the executor thread from startScan. DefaultFileWorker posts the results to the
        // main looper.
        owner.worker.scan(packageManager, owner);

    }
}
