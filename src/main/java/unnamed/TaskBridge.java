package unnamed;

import android.os.AsyncTask;

/**
 * Forwards every AsyncTask callback to the owner. doInBackground runs on a worker thread and the
 * other callbacks run on the main thread.
 */
class TaskBridge<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

  private BackgroundTask<Params, Progress, Result> owner = null;

  TaskBridge(BackgroundTask<Params, Progress, Result> owner) {
    this.owner = owner;
  }

  @Override protected Result doInBackground(Params... params) { return owner.doInBackground(params); }
  @Override protected void onCancelled() { owner.onCancelled(); }
  @Override protected void onCancelled(Result result) { owner.onCancelled(result); }
  @Override protected void onPostExecute(Result result) { owner.onPostExecute(result); }
  @Override protected void onPreExecute() { owner.onPreExecute(); }
  @Override protected void onProgressUpdate(Progress... values) { owner.onProgressUpdate(values); }
}
