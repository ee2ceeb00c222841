package com.dravetra.speedbooster.clean.feature.callsms;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CallItem;
import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;
import unnamed.CallType;

public class CallLogImpl$2 implements LoaderManager.LoaderCallbacks<Cursor> {
        public CallLogImpl$2(CallLogImpl callLogImpl) {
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
                String callTime = CallLogImpl.formatDate(callLogImpl, data);
                String callDuration = CallLogImpl.formatTime(callLogImpl, data);
                String callName = data.getString(data.getColumnIndex(CallLog.Calls.CACHED_NAME));
                // Calls with no cached contact name are shown as "---".
                if (callName == null) {
                    callName = "---";
                }

                String number = data.getString(data.getColumnIndex(CallLog.Calls.NUMBER));
                long id_one = data.getLong(data.getColumnIndex(CallLog.Calls._ID));
                CallItem item = new CallItem(id_one, callName, number, callTime, CallLogImpl.iconForType(callLogImpl, Integer.valueOf(data.getString(data.getColumnIndex(CallLog.Calls.TYPE)))), callDuration);
                CallLogImpl.sortIntoLists(callLogImpl, type, item, allItems, outgoingItems, incomingItems, missedItems);
            }
            // Only four keys are stored, so a capacity of 7 holds them without resizing.
            HashMap<CallType, ArrayList<CallItem>> arrayListHashMap = new HashMap<>(7);
            arrayListHashMap.put(CallType.ALL, allItems);
            arrayListHashMap.put(CallType.OUTGOING, outgoingItems);
            arrayListHashMap.put(CallType.INCOMING, incomingItems);
            arrayListHashMap.put(CallType.MISSED, missedItems);
            CallLogImpl.getCallLogListener(callLogImpl).onCallLogLoaded(arrayListHashMap);
            if (CallLogImpl.getAdapter(callLogImpl) != null) {
                CallLogImpl.getAdapter(callLogImpl).getItemCount();
            }
        }

        final CallLogImpl callLogImpl;

    }
