/*
 * Drives a contact's note and calendar screens against the stub server, starting from the contacts
 * tab that the base class opens. Each test seeds contacts through the base class's contact
 * helpers, clicks an icon in a row or on the details screen, fills in the screen that opens and
 * checks the contact's map on the server, the toasts and the redrawn row. Screens started for a
 * result are closed with returnResult, which hands their result back to the list. Calendar tests
 * install phoneCalendar first, and dates and times are entered through pick and pickDate, which
 * find the pickers by their fragment tags.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A contact's note and follow-up events against the stub server: write and edit a note, schedule an event (server,
 * phone calendar, Outlook), delete an expired event; the rules of the note and calendar screens.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotesEventsTest extends ContactsTestCase {

    @Test
    public void noteIsSavedOnTheServerAndShownInTheRow() {
        Map<String, Object> ann = contact("Ann", "Smith");
        openContacts();

        // The intent the list started is kept so that returnResult can deliver the note screen's
        // result to the same request.
        Intent started = open(R.id.ivItemContactNote);
        AppCompatActivity notes = start(started);
        ((EditText) notes.findViewById(R.id.etContactNotes)).setText("Met at the fair");
        notes.findViewById(R.id.btnContactNotesSave).performClick();
        // The row's note text is checked only after this, once the list has received the result.
        returnResult(notes, started);

        // ann is the map returned by server.db.newContact, so reading it after the save shows what
        // reached the server, with the note nested under "notes".
        assertEquals(Map.of("note", "Met at the fair"), ann.get("notes"));
        assertEquals("Note saved successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Met at the fair", rowText(R.id.tvItemContactNotes));
    }

    @Test
    public void noteRefusesAnEmptyNewNoteAndAnUnchangedOneButMayBeCleared() {
        contact("Ann", "Smith");
        Map<String, Object> bob = contact("Bob", "Jones");
        bob.put("notes", Map.of("note", "Call back"));
        openContacts();

        // Row 0 is Bob, as the prefilled "Call back" shows, and Ann, who has no note, is at
        // position 1.
        AppCompatActivity notes = start(open(R.id.ivItemContactNote));
        EditText field = notes.findViewById(R.id.etContactNotes);
        assertEquals("Call back", field.getText().toString());
        notes.findViewById(R.id.btnContactNotesSave).performClick();
        // Saving the unchanged text is refused with a field error, and nothing is sent.
        assertEquals("No changes in the note", field.getError().toString());
        // An existing note may be emptied: the save goes through, the screen closes and the server
        // drops the "notes" key.
        field.setText("");
        idleFor(100);
        notes.findViewById(R.id.btnContactNotesSave).performClick();
        waitUntil("the note cleared", notes::isFinishing);
        assertNull(bob.get("notes"));

        // Ann's row is opened by hand because open always clicks row 0.
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivItemContactNote).performClick();
        notes = start(nextStarted(launch));
        field = notes.findViewById(R.id.etContactNotes);
        notes.findViewById(R.id.btnContactNotesSave).performClick();
        idleFor(100);
        // For a contact without a note, an empty save is an error and the screen stays open.
        assertEquals("Please enter a note", field.getError().toString());
        assertFalse(notes.isFinishing());
    }

    @Test
    public void eventIsScheduledOnTheServerThePhoneCalendarAndTriedInOutlook() {
        PhoneCalendarProvider phone = phoneCalendar();
        // A second phone calendar with id 3 is added next to "Holidays" (id 1), and the phone
        // event is expected in calendar 3.
        phone.addCalendar(3, "ann@gmail.com");
        Map<String, Object> ann = contact("Ann", "Smith");
        openContacts();

        Intent started = open(R.id.ivItemContactCalendar);
        AppCompatActivity calendar = start(started);
        assertEquals("Follow up with Ann Smith", text(calendar, R.id.etCCEventTitle));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.rlOutlook).getVisibility());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.rlGoogle).getVisibility());
        assertTrue(switchOn(calendar, R.id.swCCEventSystem));
        calendar.findViewById(R.id.swCCEventOutlook).performClick();
        idleFor(100);

        // Next year's March 10 keeps the start in the future, which the save requires.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Calendar day = Calendar.getInstance();
        day.set(year, Calendar.MARCH, 10);
        pick(calendar, R.id.etCCEventStartDate, day, new Timepoint(10, 30));
        pick(calendar, R.id.etCCEventEndDate, day, new Timepoint(11, 15));
        // The field shows the local date and a 12-hour time, for example "March 10, 2031 @ 10:30
        // AM".
        assertEquals("March 10, " + year + " @ 10:30 AM", text(calendar, R.id.etCCEventStartDate));
        ((EditText) calendar.findViewById(R.id.etCCEventDesc)).setText("Talk about the offer");
        calendar.findViewById(R.id.btnCCEventSave).performClick();
        returnResult(calendar, started);

        Map<String, Object> event = schedules(ann).get(0);
        // The server keeps start and end as epoch seconds of the local times that were picked, so
        // seconds() builds the expected values the same way.
        long start = seconds(year, 10, 30);
        assertEquals("Follow up with Ann Smith", event.get("title"));
        assertEquals(start, event.get("start_date"));
        assertEquals(seconds(year, 11, 15), event.get("end_date"));
        assertEquals("Talk about the offer", event.get("description"));
        assertEquals("2", event.get("calendar"));
        assertEquals(1, event.get("status"));
        assertEquals("Event scheduled successfully.", ShadowToast.getTextOfLatestToast());
        // The row's calendar icon changes to the filled drawable once the contact has an event.
        assertEquals(R.drawable.ic_round_calendar_filled, shadowOf(((ImageView) row().findViewById(
                R.id.ivItemContactCalendar)).getDrawable()).getCreatedFromResId());

        ContentValues phoneEvent = phone.events.get(0);
        assertEquals("3", phoneEvent.getAsString(CalendarContract.Events.CALENDAR_ID));
        assertEquals("Follow up with Ann Smith", phoneEvent.getAsString(CalendarContract.Events.TITLE));
        // The phone calendar takes milliseconds, so the server's seconds are multiplied by 1000.
        assertEquals(start * 1000, (long) phoneEvent.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(seconds(year, 11, 15) * 1000, (long) phoneEvent.getAsLong(CalendarContract.Events.DTEND));
        // One reminder, 60 minutes before, is tied to event id 1, the event just inserted.
        assertEquals(60, (int) phone.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(1L, (long) phone.reminders.get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));
        // No Microsoft account can sign in here: the failed sign-in turned the Outlook switch off, so no
        // Outlook post was made.
        assertFalse(switchOn(calendar, R.id.swCCEventOutlook));
        // The failed sign-in also leaves the saved Outlook preference false.
        assertFalse(SharedPrefsHelper.get("pref_is_outlook_on", false));
    }

    @Test
    public void anEventInTheFirstHourOfTheDayInUtcKeepsItsDay() {
        phoneCalendar();
        Map<String, Object> ann = contact("Ann", "Smith");
        openContacts();
        Intent started = open(R.id.ivItemContactCalendar);
        AppCompatActivity calendar = start(started);

        // The start is built as 00:30 UTC on March 10 and converted to local time for the pickers.
        // At UTC-5, for example, the pickers get March 9 at 19:30, and the saved start must still
        // be the same instant.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int year = utc.get(Calendar.YEAR) + 1;
        utc.clear();
        utc.set(year, Calendar.MARCH, 10, 0, 30);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(utc.getTimeInMillis());
        pick(calendar, R.id.etCCEventStartDate, day, new Timepoint(day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE)));
        pick(calendar, R.id.etCCEventEndDate, day, new Timepoint(day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE) + 20));
        calendar.findViewById(R.id.btnCCEventSave).performClick();
        returnResult(calendar, started);

        // Dividing by 1000 turns the UTC instant into the epoch seconds the server stores.
        assertEquals(utc.getTimeInMillis() / 1000, schedules(ann).get(0).get("start_date"));
    }

    @Test
    public void calendarNeedsACalendarSwitchOnAStartInTheFutureAndAnEndAfterTheStart() {
        Map<String, Object> ann = contact("Ann", "Smith");
        openContacts();
        // This time the calendar screen is reached from the contact details instead of the row
        // icon.
        ContactDetailActivity details = openDetails(0);
        details.findViewById(R.id.ivActionContactCalender).performClick();
        AppCompatActivity calendar = start(nextStarted(details));
        assertFalse(switchOn(calendar, R.id.swCCEventSystem));
        // Opening the end field before a start is chosen gives only a toast.
        calendar.findViewById(R.id.etCCEventEndDate).performClick();
        assertEquals("Please select the start date first", ShadowToast.getTextOfLatestToast());
        idleFor(100);

        // A start picked in the current minute is past when saved (the field keeps the minutes only).
        Calendar day = Calendar.getInstance();
        // Timepoint's 59 seconds are dropped by the field, so the saved start falls at the
        // beginning of the current minute, which is already past.
        pick(calendar, R.id.etCCEventStartDate, day, new Timepoint(day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), 59));
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(calendar, R.id.etCCEventEndDate, day, new Timepoint(10, 0));
        calendar.findViewById(R.id.btnCCEventSave).performClick();
        // The snackbar is not a field error, so the test searches every text in the window for its
        // message.
        waitUntil("the snackbar", () -> texts(calendar.getWindow().getDecorView()).contains("Please enable a calendar"));
        // Turning Outlook on gets past the calendar check, and the save then fails on the past
        // start instead.
        calendar.findViewById(R.id.swCCEventOutlook).performClick();
        calendar.findViewById(R.id.btnCCEventSave).performClick();
        idleFor(100);
        assertEquals("The start time must be later than now",
                ((EditText) calendar.findViewById(R.id.etCCEventStartDate)).getError().toString());
        assertFalse(calendar.isFinishing());
        // Neither failed save reached the server.
        assertTrue(schedules(ann).isEmpty());

        // A new start clears the end, whose pickers then begin on the start's day, 5 minutes after its time.
        day.set(day.get(Calendar.YEAR) + 1, Calendar.MARCH, 10);
        pick(calendar, R.id.etCCEventStartDate, day, new Timepoint(10, 30));
        // Picking a new start empties the end field.
        assertEquals("", text(calendar, R.id.etCCEventEndDate));
        calendar.findViewById(R.id.etCCEventEndDate).performClick();
        idleFor(100);
        DatePickerDialog endDate = (DatePickerDialog) calendar.getSupportFragmentManager().findFragmentByTag("date_picker");
        // The end date picker refuses days before the start's day.
        assertTrue(endDate.isOutOfRange(day.get(Calendar.YEAR), Calendar.MARCH, 9));
        TimePickerDialog endTime = pickDate(calendar, endDate, day);
        // With a 10:30 start, the end time picker allows 10:35 and later, so 10:34 is out of
        // range.
        assertTrue(endTime.isOutOfRange(new Timepoint(10, 34)));
        assertFalse(endTime.isOutOfRange(new Timepoint(10, 35)));
    }

    @Test
    public void deletingAnExpiredEventRemovesItOnTheServerAndFromTheDetails() {
        Map<String, Object> ann = contact("Ann", "Smith");
        int id = (Integer) ann.get("id");
        // The 2020 event is expired and the 2099 one is still to come; the details list shows the
        // expired one at position 0.
        ann.put("schedule", new ArrayList<>(List.of(
                Map.of("id", 7, "contact_id", id, "title", "Lunch in 2020", "start_date", 1600000000L,
                        "end_date", 1600003600L, "description", "", "status", 0),
                Map.of("id", 8, "contact_id", id, "title", "Call in 2099", "start_date", 4100000000L,
                        "end_date", 4100003600L, "description", "", "status", 1))));
        openContacts();
        ContactDetailActivity details = openDetails(0);

        RecyclerView events = details.findViewById(R.id.rvCalender);
        // Only the expired event offers a delete icon.
        assertEquals(View.GONE, events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDelete).getVisibility());
        events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();

        View sections = details.findViewById(R.id.llFragment_Container);
        // The wait lasts until the details sections are redrawn without the deleted event and
        // still show the other one.
        waitUntil("the details redrawn", () -> !texts(sections).contains("Lunch in 2020")
                && texts(sections).contains("Call in 2099"));
        // The server keeps only event 8.
        assertEquals(1, schedules(ann).size());
        assertEquals(8, schedules(ann).get(0).get("id"));
    }

    /** Picks the day, then the time, in the pickers the date field opens, as a user can. */
    /** The phone's calendar provider with a "Holidays" calendar (id 1), calendar permissions granted. */
    private static PhoneCalendarProvider phoneCalendar() {
        // Registering under CalendarContract.AUTHORITY makes the app's calendar queries and
        // inserts reach this fake provider.
        PhoneCalendarProvider phone = Robolectric.setupContentProvider(PhoneCalendarProvider.class, CalendarContract.AUTHORITY);
        phone.addCalendar(1, "Holidays");
        // Calendar permissions are granted so that the calendar screen uses the phone calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        return phone;
    }

    private static void pick(AppCompatActivity screen, int field, Calendar day, Timepoint time) {
        screen.findViewById(field).performClick();
        idleFor(100);
        TimePickerDialog picker = pickDate(screen,
                (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("date_picker"), day);
        // The time is checked against the picker's limits first, so a rejected time fails here
        // rather than later.
        assertFalse(picker.isOutOfRange(time));
        ((RadialPickerLayout) picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(time);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idleFor(100);
    }

    /** Taps the day and OK; answers the time picker that opens next. */
    private static TimePickerDialog pickDate(AppCompatActivity screen, DatePickerDialog picker, Calendar day) {
        // A day that the picker refuses fails here instead of being silently ignored.
        assertFalse(picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idleFor(100);
        // Pressing OK on the date picker opens the time picker, which is looked up under its own
        // tag.
        return (TimePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("time_picker");
    }

    /** Waits for the screen to close and hands its result to the contacts list that started it. */
    private void returnResult(Activity screen, Intent started) {
        // The result code and intent are complete only after the screen has finished.
        waitUntil("the screen closed", screen::isFinishing);
        // The result goes to launch, the activity that started the screen, as the system would
        // route it.
        shadowOf(launch).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idleFor(100);
    }

    /** Clicks the view of the list's first row and answers the screen it asks for. */
    private Intent open(int id) {
        // The click only requests a screen; nextStarted hands back its intent without starting it.
        row().findViewById(id).performClick();
        return nextStarted(launch);
    }

    private View row() {
        // A row exists only after the list has laid it out, so the method waits for it.
        waitUntil("the first row", () -> list().findViewHolderForAdapterPosition(0) != null);
        return list().findViewHolderForAdapterPosition(0).itemView;
    }

    private String rowText(int id) {
        return ((TextView) row().findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean switchOn(Activity screen, int id) {
        // Both calendar switches are read as CompoundButtons, which covers any switch type.
        return ((android.widget.CompoundButton) screen.findViewById(id)).isChecked();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> schedules(Map<String, Object> contact) {
        // A contact's events sit as a list of maps under "schedule" in its server map.
        return (List<Map<String, Object>>) contact.get("schedule");
    }

    /** Epoch seconds of March 10 of the year at the local time. */
    private static long seconds(int year, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the value matches a start picked to the
        // minute.
        calendar.clear();
        calendar.set(year, Calendar.MARCH, 10, hour, minute);
        return calendar.getTimeInMillis() / 1000;
    }
}
