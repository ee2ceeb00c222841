/*
 * Lets subclasses write AsyncTask-style work without extending AsyncTask. A TaskBridge created
 * with each instance receives the framework callbacks and calls the matching protected hooks here,
 * so only doInBackground must be implemented. From Honeycomb on, execute runs the work on the
 * shared thread pool, and before that on AsyncTask's default executor. It returns this for
 * chaining.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/** Wraps an AsyncTask and forwards its callbacks to overridable methods */
public abstract class BackgroundTask<Params, Progress, Result> {

  private TaskBridge<Params, Progress, Result> bridge = new TaskBridge<Params, Progress, Result>(this);

  protected abstract Result doInBackground(Params... params);

  protected void onPreExecute() {}

  protected void onPostExecute(Result result) { }

  public final boolean cancel(boolean mayInterruptIfRunning) {
    return bridge.cancel(mayInterruptIfRunning);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public BackgroundTask<Params, Progress, Result> execute(Params... params) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      bridge.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    } else {
      bridge.execute(params);
    }
    return this;
  }

  protected void onCancelled(Result result) {}

  public boolean isCancelled() {
    return bridge.isCancelled();
  }

  protected void onCancelled() {}

  protected void onProgressUpdate(Progress... values) {}
}
