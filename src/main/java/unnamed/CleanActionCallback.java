/*
 * Callback for the three stages of a clean operation: started, finished and cancelled.
 */
package unnamed;

public interface CleanActionCallback {
  public void onCleanStarted();

  public void onCleanFinished();

  public void onCleanCancelled();
}
