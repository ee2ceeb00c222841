/*
 * A process-wide singleton that runs one ForceStopTask at a time on a single-thread executor and
 * passes its callbacks on to every registered listener. setApps must be called before start, which
 * hands the stored copy to the new task. Calling start again while a task runs throws. stop
 * interrupts the worker through shutdownNow, and skipCurrentApp ends the task's wait on the
 * current app early.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ForceStopManager {

	private List<RunningApp> apps;
	private ForceStopTask task;
	ExecutorService executor;
	/**
	 * A concurrent queue lets listeners be added or removed while a callback loop iterates over
	 * them.
	 */
	ConcurrentLinkedQueue<ForceStopListener> listeners = new ConcurrentLinkedQueue<>();

	private static ForceStopManager instance;

	/**
	 * Creates the instance lazily on first use.
	 */
	public static ForceStopManager getInstance() {
		if (instance == null) {
			synchronized (ForceStopManager.class) {
				if (instance == null) {
					instance = new ForceStopManager();
				}
			}
		}
		return instance;
	}

	public void start(Context context) {
		if (!isRunning()) {
			executor = Executors.newSingleThreadExecutor();
			task = new ForceStopTask(apps, context, new ForceStopListener() {

				@Override
				public void onFinished() {
					// Shutting down lets the worker thread end; the next start builds a fresh
					// executor.
					executor.shutdown();
					for (ForceStopListener listener : listeners) {
						listener.onFinished();
					}
				}

				@Override
				public void onAppStarted(RunningApp item) {
					for (ForceStopListener listener : listeners) {
						listener.onAppStarted(item);
					}
				}

				@Override
				public void onInterrupted() {
					for (ForceStopListener listener : listeners) {
						listener.onInterrupted();
					}
				}
			});
			executor.submit(task);
		} else {
			throw new IllegalStateException("Force stop task still running!");
		}
	}

	public void addListener(ForceStopListener listener) {
		// Adding the same listener twice has no effect.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private ForceStopManager() {}

	public void setApps(List<RunningApp> apps) {
		// The list is copied, so later changes to the caller's list do not reach a task.
		this.apps = new ArrayList<>(apps);
	}

	public void stop() {
		if (executor != null) {
			executor.shutdownNow();
		}
		// Clearing task makes isRunning return false at once, even while the worker thread is
		// still unwinding.
		task = null;
	}

	public void removeListener(ForceStopListener listener) {
		listeners.remove(listener);
	}

	public void skipCurrentApp() {
		if (isRunning()) {
			task.releaseLatch();
		}
	}

	public boolean isRunning() {
		// The task clears its own running flag when it finishes or is interrupted.
		return task != null && task.isRunning();
	}

}
