/*
 * Base for dialogs whose content a subclass supplies. The builder is created up front. Showing and
 * dismissing are handed to runnables that run on the owning activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Base implementation of simple AlertDialog
 * with specified content view
 */
public abstract class BaseAlertDialog {
    /**
     * Package-private, so the show and dismiss runnables in this package can reach it.
     */
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    private Context context;

    /**
     * context must be an Activity, because showDialog and dismissDialog cast it.
     */
    public BaseAlertDialog(Context context) {
        this.context = context;
        // Uses the given context, so the dialog takes that activity's theme.
        this.dialogBuilder = new AlertDialog.Builder(this.context);
        // This calls isCancelable from the constructor, before subclass fields are set. Overrides
        // must not depend on them.
        this.dialogBuilder.setCancelable(isCancelable());
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Posts to the UI thread, so it may be called from any thread.
     */
    public void showDialog(final boolean cancelable) {
        // Throws a ClassCastException when the context is not an Activity.
        Activity activity = (Activity) getContext();
        // The runnable receives both this dialog and the cancelable flag.
        activity.runOnUiThread(new ShowDialogRunnable(this, cancelable));
    }

    protected boolean isCancelable() {
        return true;
    }

    protected abstract View createContentView();

    public void dismissDialog() {
        final Activity activity = (Activity) getContext();
        // Also posted to the UI thread, so it runs after any show posted earlier from the same
        // thread.
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
