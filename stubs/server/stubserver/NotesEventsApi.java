/*
 * Part of the stand-in backend (stubs/server): a contact's note (add_notes) and its follow-up events (add_schedule,
 * delete_schedule). Each answers the contact in its new state, as SingleContact reads it.
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class NotesEventsApi {

    private final Db db;

    NotesEventsApi(StubServer server, Db db) {
        this.db = db;
        server.endpoints.put("add_notes", this::addNotes);
        server.endpoints.put("add_schedule", this::addSchedule);
        server.endpoints.put("delete_schedule", this::deleteSchedule);
    }

    /** Sets the contact's note; a blank note clears it. */
    private Object addNotes(Request request) throws ApiError {
        Map<String, Object> contact = contact(request);
        String note = request.text("note").trim();
        contact.put("notes", note.isEmpty() ? null : map("note", note));
        return answer("Note saved successfully.", map("contact", contact));
    }

    /**
     * Adds an event to the contact: start_date and end_date in UTC ("yyyy-MM-dd HH:mm:ss"), kept as epoch seconds;
     * its status is 1 while it has not ended, 0 once it has. calendar lists the calendars it went to (1 Outlook,
     * 2 device).
     */
    @SuppressWarnings("unchecked")
    private Object addSchedule(Request request) throws ApiError {
        Map<String, Object> contact = contact(request);
        String title = request.text("title").trim();
        if (title.isEmpty()) {
            throw new ApiError(422, "The title field is required.");
        }
        long start = utcSeconds(request.text("start_date"));
        long end = utcSeconds(request.text("end_date"));
        if (end <= start) {
            throw new ApiError(422, "The end date must be a date after the start date.");
        }
        ((List<Map<String, Object>>) contact.get("schedule")).add(map("id", db.ids.getAndIncrement(),
                "contact_id", contact.get("id"), "title", title, "start_date", start, "end_date", end,
                "description", request.text("description"), "calendar", request.text("calendar"),
                "status", end > System.currentTimeMillis() / 1000 ? 1 : 0));
        return answer("Event scheduled successfully.", map("contact", contact));
    }

    /** Removes the event schedule_id of the contact. */
    @SuppressWarnings("unchecked")
    private Object deleteSchedule(Request request) throws ApiError {
        Map<String, Object> contact = contact(request);
        String id = request.text("schedule_id").trim();
        if (!((List<Map<String, Object>>) contact.get("schedule")).removeIf(s -> String.valueOf(s.get("id")).equals(id))) {
            throw new ApiError(404, "Event not found.");
        }
        return answer("Event deleted successfully.", map("contact", contact));
    }

    /** The user's contact of contact_id, or 404. */
    private Map<String, Object> contact(Request request) throws ApiError {
        Db.User user = db.auth(request);
        String id = request.text("contact_id").trim();
        for (Map<String, Object> contact : user.contacts) {
            if (String.valueOf(contact.get("id")).equals(id)) {
                return contact;
            }
        }
        throw new ApiError(404, "Contact not found.");
    }

    private static long utcSeconds(String date) throws ApiError {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date.trim()).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiError(422, "The dates must match the format yyyy-MM-dd HH:mm:ss.");
        }
    }
}
