package com.dravetra.speedbooster.clean.feature.callsms;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.text.format.DateFormat;

import com.dravetra.speedbooster.clean.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.CallItem;
import unnamed.CallLogPresenter;
import unnamed.CallSectionMap;
import unnamed.CallType;
import unnamed.SelectionListener2;

/**
 * Reads and deletes the call log through loaders of the calling activity. The loader callbacks
 * are CallLogImpl$1 to $5, which reach this object through the static accessors below. One
 * instance serves both call screens.
 */
public class CallLogImpl implements CallLogPresenter {

    private static final int LOADER_CONTACT_PHOTOS = 1;
    private static final int LOADER_CALL_LOG = 2;
    private static final int LOADER_DELETE_IDS = 3;
    private static final int LOADER_DELETE_TYPES = 4;
    private static final int LOADER_SMS = 5;

    private static CallLogImpl instance;

    private final CallSectionMap sections = new CallSectionMap();
    private Context context;
    private CallDetailActivity activity;
    private SelectionListener2 view;
    private String[] idsToDelete;
    private ArrayList<CallType> typesToClear;

    private CallLogImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CallLogImpl getInstance(Context context) {
        if (instance == null) {
            instance = new CallLogImpl(context);
        }
        return instance;
    }

    @Override
    public void loadCallLogs(Context context, CallDetailActivity activity, SelectionListener2 view, boolean reload) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        if (reload) {
            loaderManager.restartLoader(LOADER_CALL_LOG, null, new CallLogImpl$2(this));
            loaderManager.restartLoader(LOADER_CONTACT_PHOTOS, null, new CallLogImpl$1(this));
        } else {
            loaderManager.initLoader(LOADER_CALL_LOG, null, new CallLogImpl$2(this));
            loaderManager.initLoader(LOADER_CONTACT_PHOTOS, null, new CallLogImpl$1(this));
        }
    }

    @Override
    public ArrayList<CallItem> getCallLogs(CallType callType) {
        return sections.getSection(callType);
    }

    @Override
    public void deleteCallLogs(Context context, FragmentActivity activity, String[] ids) {
        this.context = context;
        idsToDelete = ids;
        activity.getSupportLoaderManager().restartLoader(LOADER_DELETE_IDS, null, new CallLogImpl$3(this));
    }

    /**
     * Deletes every call of the listed types, or all calls when ALL is listed. Message types only
     * start the SMS read, which deletes nothing.
     */
    public void deleteSelected(Context context, FragmentActivity activity, ArrayList<CallType> listTypeSelected) {
        this.context = context;
        typesToClear = listTypeSelected;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        loaderManager.restartLoader(LOADER_DELETE_TYPES, null, new CallLogImpl$4(this));
        loaderManager.restartLoader(LOADER_SMS, null, new CallLogImpl$5(this));
    }

    void onCallLogLoaded(HashMap<CallType, ArrayList<CallItem>> callLogs) {
        sections.setSections(callLogs);
        view.onCallLogLoaded();
    }

    static Context getContext(CallLogImpl impl) {
        return impl.context;
    }

    static CallDetailAdapter getAdapter(CallLogImpl impl) {
        return impl.activity.adapter;
    }

    static CallLogImpl getCallLogListener(CallLogImpl impl) {
        return impl;
    }

    static String[] getIdsToDelete(CallLogImpl impl) {
        return impl.idsToDelete;
    }

    static ArrayList<CallType> getTypesToClear(CallLogImpl impl) {
        return impl.typesToClear;
    }

    static String[] getCallProjection() {
        return new String[]{CallLog.Calls._ID, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.NUMBER, CallLog.Calls.DATE};
    }

    static String[] getSmsProjection() {
        return new String[]{"_id", "type"};
    }

    /**
     * Other call-log types, such as voicemail or rejected calls, have no CallType and are listed
     * under ALL only.
     */
    static CallType toCallType(CallLogImpl impl, int callLogType) {
        switch (callLogType) {
            case CallLog.Calls.INCOMING_TYPE:
                return CallType.INCOMING;
            case CallLog.Calls.OUTGOING_TYPE:
                return CallType.OUTGOING;
            case CallLog.Calls.MISSED_TYPE:
                return CallType.MISSED;
            default:
                return null;
        }
    }

    static int iconForType(CallLogImpl impl, int callLogType) {
        switch (callLogType) {
            case CallLog.Calls.INCOMING_TYPE:
                return R.drawable.ic_contact_incomingcall;
            case CallLog.Calls.OUTGOING_TYPE:
                return R.drawable.ic_contact_outgoingcall;
            case CallLog.Calls.MISSED_TYPE:
                return R.drawable.ic_contact_missedcall;
            default:
                return 0;
        }
    }

    /**
     * English month names, for example "March 05 2020": CallDetailAdapter finds the month by its
     * English name and parses the text back into a date for the header id.
     */
    static String formatDate(CallLogImpl impl, Cursor cursor) {
        return new SimpleDateFormat("MMMM dd yyyy", Locale.ENGLISH).format(new Date(getCallDate(cursor)));
    }

    /**
     * The time of day of the call, in the device's 12 or 24 hour format.
     */
    static String formatTime(CallLogImpl impl, Cursor cursor) {
        return DateFormat.getTimeFormat(impl.context).format(new Date(getCallDate(cursor)));
    }

    private static long getCallDate(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
    }

    static void sortIntoLists(CallLogImpl impl, CallType type, CallItem item, ArrayList<CallItem> allItems,
                              ArrayList<CallItem> outgoingItems, ArrayList<CallItem> incomingItems,
                              ArrayList<CallItem> missedItems) {
        allItems.add(item);
        if (type == CallType.OUTGOING) {
            outgoingItems.add(item);
        } else if (type == CallType.INCOMING) {
            incomingItems.add(item);
        } else if (type == CallType.MISSED) {
            missedItems.add(item);
        }
    }

    static void deleteCall(CallLogImpl impl, long id) {
        impl.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?",
                new String[]{String.valueOf(id)});
    }
}
