package com.c7.android.switchit.ui.dashboard.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book for the tests (Robolectric has no contacts provider): raw contacts and their data rows
 * in memory, the inserts and updates of ContactsContract batches, and the phone rows query (a raw contact stands for
 * its contact, so contact_id is the raw contact's id).
 */
public class AddressBookProvider extends ContentProvider {

    /** Data rows: raw_contact_id, mimetype and the values written. */
    public final List<ContentValues> rows = new ArrayList<>();
    private long rawContacts;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(RawContacts.CONTENT_URI)) {
            return ContentUris.withAppendedId(RawContacts.CONTENT_URI, ++rawContacts);
        }
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(Data.CONTENT_URI, rows.size());
    }

    /** Updates the rows of "contact_id = ? AND mimetype = ?". */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = 0;
        for (ContentValues row : rows) {
            if (row.getAsString(Data.RAW_CONTACT_ID).equals(args[0]) && row.getAsString(Data.MIMETYPE).equals(args[1])) {
                row.putAll(values);
                count++;
            }
        }
        return count;
    }

    /** The phone rows with their contact's display name. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        for (ContentValues row : rows) {
            if (Phone.CONTENT_ITEM_TYPE.equals(row.getAsString(Data.MIMETYPE))) {
                String id = row.getAsString(Data.RAW_CONTACT_ID);
                cursor.addRow(new Object[]{id, value(id, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME),
                        row.getAsString(Phone.NUMBER)});
            }
        }
        return cursor;
    }

    /** A value of the raw contact's row of the mimetype, or null. */
    public String value(String rawContactId, String mimetype, String key) {
        for (ContentValues row : rows) {
            if (row.getAsString(Data.RAW_CONTACT_ID).equals(rawContactId) && mimetype.equals(row.getAsString(Data.MIMETYPE))) {
                return row.getAsString(key);
            }
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
