/*
 * Contract between the call detail screen and its call-log loader and deleter.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dravetra.speedbooster.clean.feature.callsms.CallDetailActivity;

import java.util.ArrayList;

/**
 * Loads the call log, split by call type, for the call detail screen and deletes entries by id.
 */
public interface CallLogPresenter {
    /**
     * The first load passes reload false; true loads again after the screen is restored.
     */
    void loadCallLogs(Context context, CallDetailActivity activity, CallLogView view, boolean reload);

    /**
     * Null until the call log has been loaded.
     */
    ArrayList<CallItem> getCallLogs(CallType callType);

    /**
     * Takes the ids as strings, so callers convert each item's long id before deleting.
     */
    void deleteCallLogs(Context context, FragmentActivity activity, String[] ids);
}
