/*
 * Runs each task directly on the calling thread while that thread's nesting of execute calls is at
 * most 15. A deeper call hands the task to TaskExecutors.background() instead. The depth is
 * counted per thread through a ThreadLocal and is unwound in finally, even when the task throws.
 */
package unnamed;

import java.util.concurrent.Executor;

class DepthLimitedExecutor implements Executor {

  private int incrementDepth() {
    Integer before = this.depth.get();
    if (before == null) before = 0;
    int after = before + 1;
    this.depth.set(after);
    return after;
  }

  private int decrementDepth() {
    Integer before = this.depth.get();
    if (before == null) before = 0;
    int after = before - 1;
    if (after == 0) {
      // Removing the entry at zero leaves no value behind for the thread once the outermost call
      // returns.
      this.depth.remove();
    } else {
      this.depth.set(after);
    }
    return after;
  }

  private ThreadLocal<Integer> depth = new ThreadLocal<>();

  @Override
  public void execute(Runnable r) {
    final int after = incrementDepth();
    try {
      if (after <= 15) {
        r.run();
      } else {
        TaskExecutors.background().execute(r);
      }
    } finally {
      decrementDepth();
    }
  }

}
