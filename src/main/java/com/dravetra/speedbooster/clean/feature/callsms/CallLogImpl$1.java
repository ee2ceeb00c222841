package com.dravetra.speedbooster.clean.feature.callsms;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.ArrayList;

import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;
import unnamed.ContactPhoto;

public class CallLogImpl$1 implements LoaderManager.LoaderCallbacks<Cursor> {
        public CallLogImpl$1(CallLogImpl callLogImpl) {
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
