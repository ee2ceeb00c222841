package com.dravetra.speedbooster.clean.feature.callsms;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;

import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;
import unnamed.CallType;

public class CallLogImpl$4 implements LoaderManager.LoaderCallbacks<Cursor> {
        public CallLogImpl$4(CallLogImpl callLogImpl) {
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
                while (data.moveToNext()) {
                    long idOne = data.getLong(data.getColumnIndex(CallLog.Calls._ID));
                    // TYPE is read as an int here, but as parsed text in the loading path. Both
                    // forms go through toCallType.
                    int type = data.getInt(data.getColumnIndex(CallLog.Calls.TYPE));
                    for (CallType callType : (ArrayList<CallType>) CallLogImpl.getTypesToClear(callLogImpl)) {
                        if (callType == CallLogImpl.toCallType(callLogImpl, type) || callType == CallType.ALL) {
                            CallLogImpl.deleteCall(callLogImpl, idOne);
                        }
                    }
                }
            }
        }

        final CallLogImpl callLogImpl;
    }
