/*
 * Loads the call log into per-type lists and deletes calls, all through the support LoaderManager
 * of the calling activity. loadCallLogs must run first: it stores the activity and view that the
 * loader callbacks later reach. Each loader id has its own static callback class, which holds this
 * object and reads its fields through the package-level static accessors. When a call-log load
 * finishes, the rows are split by sortIntoLists into the all, outgoing, incoming and missed lists.
 * These are stored in sections and announced to the view. Deletion either by id or by type first
 * records its request in a field and then restarts a loader; the actual delete runs when that load
 * finishes.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.format.DateFormat;

import com.dravetra.speedbooster.clean.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.CallItem;
import unnamed.CallLogPresenter;
import unnamed.CallLogView;
import unnamed.CallSectionMap;
import unnamed.CallType;
import unnamed.ContactPhoto;

/**
 * Reads and deletes the call log through loaders of the calling activity. The loader callbacks
 * are the nested classes at the end, which reach this object through the static accessors below.
 * One instance serves both call screens.
 */
public class CallLogImpl implements CallLogPresenter {

    /**
     * Loader ids, unique within one activity's LoaderManager. Restarting an id discards that id's
     * previous loader and callbacks.
     */
    private static final int LOADER_CONTACT_PHOTOS = 1;
    private static final int LOADER_CALL_LOG = 2;
    private static final int LOADER_DELETE_IDS = 3;
    private static final int LOADER_DELETE_TYPES = 4;
    private static final int LOADER_SMS = 5;

    /**
     * The single shared instance. It is created lazily under the class lock by getInstance.
     */
    private static CallLogImpl instance;

    private final CallSectionMap sections = new CallSectionMap();
    /**
     * Starts as the application context, but loadCallLogs, deleteCallLogs and deleteSelected
     * replace it with the context they are given.
     */
    private Context context;
    private CallDetailActivity activity;
    private CallLogView view;
    /**
     * Read by the delete loaders only when their load finishes, so a newer request replaces an
     * older one that has not yet run.
     */
    private String[] idsToDelete;
    private ArrayList<CallType> typesToClear;

    private CallLogImpl(Context context) {
        // Later calls to getInstance ignore their context argument, because only the first call
        // constructs the object.
        this.context = context.getApplicationContext();
    }

    public static synchronized CallLogImpl getInstance(Context context) {
        if (instance == null) {
            instance = new CallLogImpl(context);
        }
        return instance;
    }

    @Override
    public void loadCallLogs(Context context, CallDetailActivity activity, CallLogView view, boolean reload) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        // restartLoader always queries again. initLoader reuses an existing loader with that id,
        // together with the data it already delivered.
        if (reload) {
            loaderManager.restartLoader(LOADER_CALL_LOG, null, new CallLogLoaderCallbacks(this));
            loaderManager.restartLoader(LOADER_CONTACT_PHOTOS, null, new ContactPhotosLoaderCallbacks(this));
        } else {
            loaderManager.initLoader(LOADER_CALL_LOG, null, new CallLogLoaderCallbacks(this));
            loaderManager.initLoader(LOADER_CONTACT_PHOTOS, null, new ContactPhotosLoaderCallbacks(this));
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
        // Restarting rather than initialising makes every delete request run, even when a loader
        // for this id already exists.
        activity.getSupportLoaderManager().restartLoader(LOADER_DELETE_IDS, null, new DeleteIdsLoaderCallbacks(this));
    }

    /**
     * Deletes every call of the listed types, or all calls when ALL is listed. Message types only
     * start the SMS read, which deletes nothing.
     */
    public void deleteSelected(Context context, FragmentActivity activity, ArrayList<CallType> listTypeSelected) {
        this.context = context;
        typesToClear = listTypeSelected;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        // Both loaders are restarted on every call, so each selection runs once.
        loaderManager.restartLoader(LOADER_DELETE_TYPES, null, new DeleteTypesLoaderCallbacks(this));
        loaderManager.restartLoader(LOADER_SMS, null, new SmsLoaderCallbacks(this));
    }

    void onCallLogLoaded(HashMap<CallType, ArrayList<CallItem>> callLogs) {
        // The view must be set by loadCallLogs first, since it is notified as soon as the sections
        // are replaced.
        sections.setSections(callLogs);
        view.onCallLogLoaded();
    }

    static Context getContext(CallLogImpl impl) {
        return impl.context;
    }

    static CallDetailAdapter getAdapter(CallLogImpl impl) {
        // Only loadCallLogs sets activity, so the contact-photo and call-log callbacks depend on
        // it having run.
        return impl.activity.adapter;
    }

    /**
     * Returns the object itself, which receives onCallLogLoaded.
     */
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
        // These columns are the only ones the call-log cursors carry, and the readers below look
        // them up by name.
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
        // A null result means the call goes into the all list only in sortIntoLists. In
        // collectDeletedIds such a call matches only ALL, because no listed type equals null.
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
            // Types without an icon give 0, and that value is passed to CallItem unchanged.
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
        // DATE holds milliseconds since the epoch, which is what Date expects.
        return cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
    }

    static void sortIntoLists(CallLogImpl impl, CallType type, CallItem item, ArrayList<CallItem> allItems,
                              ArrayList<CallItem> outgoingItems, ArrayList<CallItem> incomingItems,
                              ArrayList<CallItem> missedItems) {
        // Every call lands in the all list. A null or unknown type adds it nowhere else.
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
        // Deletes one row, passing the id as a selection argument.
        impl.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Reads every phone number that has a contact thumbnail, so the adapter can show a photo next
     * to matching calls.
     */
    private static class ContactPhotosLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public ContactPhotosLoaderCallbacks(CallLogImpl callLogImpl) {
            this.callLogImpl = callLogImpl;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Only these two columns are queried, and loadContacts looks up exactly these by name.
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Photo.PHOTO_THUMBNAIL_URI
            };
            return new CursorLoader(CallLogImpl.getContext(callLogImpl), uri, projection, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            loadContacts(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        /**
         * The loader owns the cursor, so it is read here but not closed. Rows with no number or no
         * thumbnail are skipped, and the resulting list replaces the adapter's contacts.
         */
        public void loadContacts(Loader<Cursor> loader, Cursor data) {
            ArrayList<ContactPhoto> contacts = new ArrayList<>();
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                String photoUri = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_THUMBNAIL_URI));
                String number = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (photoUri != null && number != null) {
                    contacts.add(new ContactPhoto(number, photoUri));
                }
            }
            CallLogImpl.getAdapter(callLogImpl).setContacts(contacts);
        }

        final CallLogImpl callLogImpl;
    }

    /**
     * Turns the call-log cursor into the four CallType lists handed to onCallLogLoaded.
     */
    private static class CallLogLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public CallLogLoaderCallbacks(CallLogImpl callLogImpl) {
            this.callLogImpl = callLogImpl;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // DEFAULT_SORT_ORDER lists calls newest first. The lists built in loadCallLog keep
            // that order, so rows with the same date end up adjacent.
            return new CursorLoader(CallLogImpl.getContext(callLogImpl),
                    CallLog.Calls.CONTENT_URI,
                    CallLogImpl.getCallProjection(),
                    null,
                    null,
                    CallLog.Calls.DEFAULT_SORT_ORDER);
        }

        @Override
        public void onLoadFinished(Loader loader, Cursor data) {
            loadCallLog(loader, data);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

        /**
         * Each call goes into the all-calls list and is also sorted by sortIntoLists into one
         * per-type list. The listener always receives all four keys, even when some lists are
         * empty.
         */
        public void loadCallLog(Loader loader, Cursor data) {
            ArrayList<CallItem> allItems = new ArrayList<>();
            ArrayList<CallItem> outgoingItems = new ArrayList<>();
            ArrayList<CallItem> incomingItems = new ArrayList<>();
            ArrayList<CallItem> missedItems = new ArrayList<>();
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                CallType type;
                // TYPE is read as text and parsed with Integer.valueOf. Text that is not numeric
                // throws NumberFormatException and stops the load.
                type = CallLogImpl.toCallType(callLogImpl, Integer.valueOf(data.getString(data.getColumnIndex(CallLog.Calls.TYPE))));
                // The date and time strings are both formatted from the same DATE column of the
                // current row.
                String callDate = CallLogImpl.formatDate(callLogImpl, data);
                String callTime = CallLogImpl.formatTime(callLogImpl, data);
                String callName = data.getString(data.getColumnIndex(CallLog.Calls.CACHED_NAME));
                // Calls with no cached contact name are shown as "---".
                if (callName == null) {
                    callName = "---";
                }

                String number = data.getString(data.getColumnIndex(CallLog.Calls.NUMBER));
                long callId = data.getLong(data.getColumnIndex(CallLog.Calls._ID));
                // TYPE is parsed a second time, this time to choose the row's icon.
                CallItem item = new CallItem(callId, callName, number, callDate, CallLogImpl.iconForType(callLogImpl, Integer.valueOf(data.getString(data.getColumnIndex(CallLog.Calls.TYPE)))), callTime);
                CallLogImpl.sortIntoLists(callLogImpl, type, item, allItems, outgoingItems, incomingItems, missedItems);
            }
            // Only four keys are stored, so a capacity of 7 holds them without resizing.
            HashMap<CallType, ArrayList<CallItem>> callLogs = new HashMap<>(7);
            callLogs.put(CallType.ALL, allItems);
            callLogs.put(CallType.OUTGOING, outgoingItems);
            callLogs.put(CallType.INCOMING, incomingItems);
            callLogs.put(CallType.MISSED, missedItems);
            // The whole map replaces the stored sections at once, so readers never see a partly
            // built set.
            CallLogImpl.getCallLogListener(callLogImpl).onCallLogLoaded(callLogs);
            if (CallLogImpl.getAdapter(callLogImpl) != null) {
                CallLogImpl.getAdapter(callLogImpl).getItemCount();
            }
        }

        final CallLogImpl callLogImpl;

    }

    /**
     * Runs the deletion by id that deleteCallLogs requested, once its placeholder load finishes.
     */
    private static class DeleteIdsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public DeleteIdsLoaderCallbacks(CallLogImpl callLogImpl) {
            this.callLogImpl = callLogImpl;
        }


        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // This loader's cursor is never read. Its completion only triggers
            // deleteCallLogEntries.
            return new CursorLoader(CallLogImpl.getContext(callLogImpl),
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            deleteCallLogEntries(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        public void deleteCallLogEntries(Loader<Cursor> loader, Cursor data) {
            // Nothing happens when there are no ids or the array is empty.
            if (CallLogImpl.getIdsToDelete(callLogImpl) != null && CallLogImpl.getIdsToDelete(callLogImpl).length > 0) {
                // Deletion requires both WRITE_CALL_LOG and READ_CONTACTS to be granted. If either
                // is missing, nothing is deleted and no error is reported.
                if (ContextCompat.checkSelfPermission(CallLogImpl.getContext(callLogImpl), android.Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(CallLogImpl.getContext(callLogImpl), android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // The whole array is deleted at once, so a failure to delete one id does not
                    // stop the others.
                    String[] ids = CallLogImpl.getIdsToDelete(callLogImpl);
                    for (String id : ids) {
                        // Each id is passed as a selection argument, not joined into the SQL text,
                        // and the ids are deleted one at a time.
                        CallLogImpl.getContext(callLogImpl).getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?", new String[]{id});
                    }
                }
            }
        }

        final CallLogImpl callLogImpl;
    }

    /**
     * Runs the deletion by type that deleteSelected requested. It walks a fresh call-log query and
     * deletes each matching call.
     */
    private static class DeleteTypesLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public DeleteTypesLoaderCallbacks(CallLogImpl callLogImpl) {
            this.callLogImpl = callLogImpl;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return createCallLogLoader(id, args);
        }

        @Override
        public void onLoadFinished(Loader loader, Cursor data) {
            collectDeletedIds(loader, data);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }

        /**
         * Uses the same query as the loading path, so the same rows and columns are seen.
         */
        public AsyncTaskLoader<Cursor> createCallLogLoader(int id, Bundle args) {
            return new CursorLoader(CallLogImpl.getContext(callLogImpl),
                    CallLog.Calls.CONTENT_URI,
                    CallLogImpl.getCallProjection(),
                    null,
                    null,
                    CallLog.Calls.DEFAULT_SORT_ORDER);
        }

        /**
         * A call is deleted when its type is in the clear list or the list contains ALL. When
         * there is no clear list, no rows are read.
         */
        public void collectDeletedIds(Loader<Cursor> loader, Cursor data) {
            if (CallLogImpl.getTypesToClear(callLogImpl) != null) {
                // Each call is checked against every listed type. A call matching more than one
                // entry, for example ALL together with its own type, is passed to deleteCall once
                // per match.
                while (data.moveToNext()) {
                    long callId = data.getLong(data.getColumnIndex(CallLog.Calls._ID));
                    // TYPE is read as an int here, but as parsed text in the loading path. Both
                    // forms go through toCallType.
                    int type = data.getInt(data.getColumnIndex(CallLog.Calls.TYPE));
                    for (CallType callType : CallLogImpl.getTypesToClear(callLogImpl)) {
                        if (callType == CallLogImpl.toCallType(callLogImpl, type) || callType == CallType.ALL) {
                            CallLogImpl.deleteCall(callLogImpl, callId);
                        }
                    }
                }
            }
        }

        final CallLogImpl callLogImpl;
    }

    /**
     * Reads the SMS table when deleteSelected runs.
     */
    private static class SmsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public SmsLoaderCallbacks(CallLogImpl callLogImpl) {
            this.callLogImpl = callLogImpl;
        }


        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // A loader is created only below API 19. From API 19 on, onCreateLoader returns null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return new CursorLoader(CallLogImpl.getContext(callLogImpl), Uri.parse("content://sms/"),
                        CallLogImpl.getSmsProjection(), null, null, "date desc");
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            readSmsCursor(loader, data);

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        public void readSmsCursor(Loader<Cursor> loader, Cursor data) {
            while (data.moveToNext()) {
                long id = data.getLong(data.getColumnIndex("_id"));
                int type = data.getInt(data.getColumnIndex("type"));
            }
        }


        final CallLogImpl callLogImpl;
    }
}
