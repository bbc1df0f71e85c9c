/*
 * Keeps the phone's calendar in memory for the tests. A test seeds calendars through addCalendar,
 * and the app's query on the calendars URI reads them back as a MatrixCursor shaped by its
 * projection. The app's inserts of events and reminders are copied into the public lists, where
 * assertions read them. The three lists are plain ArrayLists with no locking.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's calendar for the tests (Robolectric has no calendar provider): its calendars, and the events and
 * reminders inserted, in memory.
 */
public class PhoneCalendarProvider extends ContentProvider {

    /** Calendars: _id and calendar_displayName. */
    public final List<ContentValues> calendars = new ArrayList<>();
    /**
     * Every inserted event's values, in insert order; the list's size after an insert becomes the
     * id in the returned URI.
     */
    public final List<ContentValues> events = new ArrayList<>();
    public final List<ContentValues> reminders = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    public void addCalendar(long id, String displayName) {
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars._ID, id);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        calendars.add(calendar);
    }

    /** The calendars, with the columns asked for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The cursor's columns are exactly the projection, so a projection must be given. Any URI
        // other than the calendars one gets this empty cursor.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
            for (ContentValues calendar : calendars) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column a calendar lacks comes back null, because ContentValues.get answers
                    // null for an absent key.
                    row[i] = calendar.get(projection[i]);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(CalendarContract.Events.CONTENT_URI)) {
            // A copy is kept, so later changes to the caller's ContentValues don't alter what the
            // test reads.
            events.add(new ContentValues(values));
            // Ids are 1-based positions: the first event gets .../events/1 and the second gets /2.
            return ContentUris.withAppendedId(uri, events.size());
        }
        if (uri.equals(CalendarContract.Reminders.CONTENT_URI)) {
            reminders.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, reminders.size());
        }
        // Only the events and reminders URIs are accepted for inserts.
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates and deletes are not recorded; both report zero rows.
        return 0;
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
