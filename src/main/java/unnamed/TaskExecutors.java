/*
 * Static source of the executor that background work runs on; the class has no instances.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Executors that DepthLimitedExecutor hands work to.
 */
final class TaskExecutors {

  private TaskExecutors() {
  }

  /**
   * The shared pool that AsyncTask runs its parallel work on.
   */
  static Executor background() {
    // The pool is shared across the process, so tasks here compete with every AsyncTask using it.
    return AsyncTask.THREAD_POOL_EXECUTOR;
  }
}
