/*
 * Loads the selectable running apps on a background thread and hands them to a callback on the
 * caller's Handler. It also keeps its own copy of the list so selections can be toggled and read
 * back later. Each load call cancels any earlier load and starts a fresh single-thread executor.
 * The worker scans, checks that it was not interrupted, and then posts the copy and the callback
 * together to the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ItemLoader {

    /**
     * Replaced wholesale on the handler thread after each load; it is an empty list until the
     * first load completes.
     */
    List<RunningApp> items = new ArrayList<>();
    private ExecutorService executor;

    public void cancel() {
        // shutdownNow interrupts the running scan, so the interrupted check in load skips posting;
        // a result already posted to the handler still arrives.
        if (executor != null && !executor.isTerminated()) {
            executor.shutdownNow();
        }
    }

    public void load(final Context context, final Handler handler, final ItemLoadCallback callback) {
        Preconditions.checkNotNull(callback);

        // Cancelling first stops an older scan from overwriting items after this newer one.
        cancel();

        executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final List<RunningApp> list = RunningAppScanner.loadSelectableApps(context.getApplicationContext());
                // Thread.interrupted also clears the flag; a true result means cancel ran during
                // the scan.
                if (!Thread.interrupted()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The new list copies only the references, so setSelected on an item
                            // also shows in the list passed to the callback.
                            items = new ArrayList<RunningApp>(list);
                            callback.onItemsLoaded(list);
                        }
                    });
                }
            }
        });
        // shutdown lets the submitted scan finish but accepts no further tasks, so the executor
        // terminates on its own.
        executor.shutdown();
    }

    public void setItemSelected(RunningApp item, boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first equal item is updated; an item not present is ignored.
            if (items.get(i).equals(item)) {
                items.get(i).setSelected(selected);
                break;
            }
        }
    }

    public List<RunningApp> getSelectedItems() {
        List<RunningApp> selected = new ArrayList<>();
        for (RunningApp item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }
}
