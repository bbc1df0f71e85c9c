/*
 * Part of the stand-in backend (stubs/server): the user's contact book as the contacts list reads it
 * (contacts?page=N, searched, filtered by a date range and paged) and its deletion (delete_contact).
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class ContactApi {

    /** Contacts per page of the list. */
    static final int PAGE_SIZE = 10;
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private final StubServer server;
    private final Db db;

    ContactApi(StubServer server, Db db) {
        this.server = server;
        this.db = db;
        server.endpoints.put("contacts", this::contacts);
        server.endpoints.put("delete_contact", this::deleteContact);
    }

    /**
     * One page of the user's contacts, newest first: those whose name, title, company, email or number holds the
     * search text, and whose created_at falls within start_date..end_date (MM/dd/yyyy, both days included).
     */
    private Object contacts(Request request) throws ApiError {
        Db.User user = db.auth(request);
        String search = request.text("search").trim().toLowerCase(Locale.ROOT);
        long from = day(request.text("start_date"), Long.MIN_VALUE);
        long to = day(request.text("end_date"), Long.MAX_VALUE - DAY_SECONDS);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> contact : user.contacts) {
            long created = Long.parseLong(String.valueOf(contact.get("created_at")));
            if (created >= from && created < to + DAY_SECONDS && matches(contact, search)) {
                found.add(contact);
            }
        }
        int page = Math.max(1, request.integer("page"));
        int start = Math.min((page - 1) * PAGE_SIZE, found.size());
        int end = Math.min(start + PAGE_SIZE, found.size());
        String next = end < found.size() ? server.url("/api/contacts?page=" + (page + 1)) : null;
        Map<String, Object> body = answer("", map("contacts", new ArrayList<>(found.subList(start, end))));
        body.put("pagination", map("current_page", page, "next_page_url", next));
        return body;
    }

    private static boolean matches(Map<String, Object> contact, String search) {
        if (search.isEmpty()) {
            return true;
        }
        String text = contact.get("firstname") + " " + contact.get("lastname") + " " + contact.get("title") + " "
                + contact.get("company") + " " + contact.get("primary_email") + " " + contact.get("mobile_no");
        return text.toLowerCase(Locale.ROOT).contains(search);
    }

    /** The start of the day (epoch seconds, server time zone) of an MM/dd/yyyy date; absent when blank. */
    private static long day(String date, long absent) throws ApiError {
        if (date.trim().isEmpty()) {
            return absent;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            format.setLenient(false);
            return format.parse(date.trim()).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiError(422, "The date does not match the format MM/dd/yyyy.");
        }
    }

    /** Deletes the user's contacts of the comma-separated ids in contact_id. */
    private Object deleteContact(Request request) throws ApiError {
        Db.User user = db.auth(request);
        List<String> ids = new ArrayList<>();
        for (String id : request.text("contact_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(422, "The contact id field is required.");
        }
        List<Map<String, Object>> gone = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> contact = null;
            for (Map<String, Object> c : user.contacts) {
                if (String.valueOf(c.get("id")).equals(id)) {
                    contact = c;
                }
            }
            if (contact == null) {
                throw new ApiError(404, "Contact not found.");
            }
            gone.add(contact);
        }
        user.contacts.removeAll(gone);
        return answer(ids.size() == 1 ? "Contact deleted successfully." : "Contacts deleted successfully.", null);
    }
}
