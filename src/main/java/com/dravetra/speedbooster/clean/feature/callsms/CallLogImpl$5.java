package com.dravetra.speedbooster.clean.feature.callsms;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;

public class CallLogImpl$5 implements LoaderManager.LoaderCallbacks<Cursor> {
        public CallLogImpl$5(CallLogImpl callLogImpl) {
            this.callLogImpl = callLogImpl;
        }


        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // A loader is created only below API 19. From API 19 on, onCreateLoader returns null.
            if (Build.VERSION.SDK_INT < 19) {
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
