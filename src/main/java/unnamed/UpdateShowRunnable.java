/*
 * Calls showDialog(false) on the handler's thread once a newer version has been found.
 */
package unnamed;

class UpdateShowRunnable implements Runnable {
  final UpdateFetchListener fetchListener;

  UpdateShowRunnable(UpdateFetchListener fetchListener) {
    this.fetchListener = fetchListener;
  }

  @Override
  public void run() {
    this.fetchListener.dialog.showDialog(false);
  }
}
