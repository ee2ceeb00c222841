package com.dravetra.speedbooster.clean.feature.callsms;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;

public class CallLogImpl$3 implements LoaderManager.LoaderCallbacks<Cursor> {
        public CallLogImpl$3(CallLogImpl callLogImpl) {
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
                    String[] ids = CallLogImpl.getIdsToDelete(callLogImpl);
                    for (String id : ids) {
                        // Each id is passed as a selection argument, not joined into the SQL text,
                        // and the ids are deleted one at a time.
                        String[] id_args = new String[]{id};
                        CallLogImpl.getContext(callLogImpl).getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?", id_args);
                    }
                }
            }
        }

        final CallLogImpl callLogImpl;
    }
