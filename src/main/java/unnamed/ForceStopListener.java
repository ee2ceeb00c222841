package unnamed;

/**
 * Progress callbacks for a force-stop run, delivered on the main thread.
 */
public interface ForceStopListener {
  public abstract void onFinished();
  public abstract void onAppStarted(RunningApp appItem);
  public abstract void onInterrupted();
}
