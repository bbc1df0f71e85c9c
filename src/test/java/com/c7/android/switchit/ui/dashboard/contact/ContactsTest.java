/*
 * Exercises the contacts list against the stub server: paging, pull-to-refresh, search, a date
 * range picked in a dialog, the details screen, deleting, exporting to an in-memory address book,
 * and call, text and email actions. Each test shapes the server's contacts before openContacts,
 * because the list loads from them when the tab opens. Toolbar and selection actions are found by
 * menu id in the decor view, confirmations by their fragment tag, and popups and details sections
 * by their text. The export test registers AddressBookProvider under the contacts authority so
 * that the app's batch writes land in its rows.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;
import com.c7.android.switchit.view.ExpandableTextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The contacts list from the dashboard's bottom bar against the stub server: browse, search, page, date range,
 * details, delete, export to the address book, call / text / email.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsTest extends ContactsTestCase {

    @Test
    public void listShowsContactsNewestFirstRefreshesAndLoadsTheNextPage() {
        for (int i = 1; i <= 12; i++) {
            // The numbers run from 2025550111 to 2025550122, so Person12 (the newest) shows as "+1
            // 202-555-0122".
            contact("Person" + i, "Lee", "20255501" + (10 + i));
        }
        openContacts();
        // A page holds 10 contacts, so 2 of the 12 are left for the next page.
        assertEquals(10, list().getAdapter().getItemCount());
        assertEquals("Person12 Lee", rowText(0, R.id.tvItemContactName));
        assertEquals("+1 202-555-0122", rowText(0, R.id.tvItemContactNumber));

        contact("Newest", "Lee", "2025550100");
        pullToRefresh();
        waitUntil("the refreshed list", () -> list().findViewHolderForAdapterPosition(0) != null
                && "Newest Lee".equals(rowText(0, R.id.tvItemContactName)));
        // Refreshing starts again from page one, so the count stays at 10 even though there are
        // now 13 contacts.
        assertEquals(10, list().getAdapter().getItemCount());

        list().scrollToPosition(9);
        // Reaching the last loaded row fetches the rest: 10 plus the remaining 3 makes 13.
        waitUntil("the second page", () -> list().getAdapter().getItemCount() == 13);
        list().scrollToPosition(12);
        // Person1 is the oldest, so it ends the list at position 12.
        assertEquals("Person1 Lee", rowText(12, R.id.tvItemContactName));
    }

    @Test
    public void searchNarrowsTheListAndAnEmptyResultSaysSo() {
        contact("Ann", "Smith", "2025550111").put("company", "Acme");
        contact("Bob", "Jones", "2025550112");
        openContacts();
        assertEquals(2, list().getAdapter().getItemCount());

        // The lowercase "acme" finds Ann by her company "Acme", so the search ignores case and
        // covers more than names.
        search("acme");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Ann Smith", rowText(0, R.id.tvItemContactName));
        assertEquals(View.VISIBLE, launch.findViewById(R.id.ivClearSearch).getVisibility());

        search("nobody");
        assertEquals(0, list().getAdapter().getItemCount());
        // An empty answer shows the empty label instead of an empty list alone.
        assertEquals(View.VISIBLE, launch.findViewById(R.id.tvContactListEmpty).getVisibility());

        launch.findViewById(R.id.ivClearSearch).performClick();
        waitUntil("the whole list", () -> list().getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, launch.findViewById(R.id.tvContactListEmpty).getVisibility());
    }

    @Test
    public void dateRangeNarrowsTheListAndItsPagesUntilCleared() {
        // Thirteen contacts are spread over three days: 1 on the 5th, 11 on the 10th and 1 on the
        // 20th.
        contact("Early", "One", "2025550111").put("created_at", seconds(2024, Calendar.MARCH, 5));
        for (int i = 1; i <= 11; i++) {
            contact("Middle" + i, "Two", "2025550112").put("created_at", seconds(2024, Calendar.MARCH, 10));
        }
        contact("Late", "Three", "2025550113").put("created_at", seconds(2024, Calendar.MARCH, 20));
        openContacts();
        assertEquals("Late Three", rowText(0, R.id.tvItemContactName));
        // A range picked after a second page has loaded starts again from its own first page.
        list().scrollToPosition(9);
        // The second page is loaded here so the later range has to reset paging.
        waitUntil("the second page", () -> list().getAdapter().getItemCount() == 13);
        list().scrollToPosition(0);

        launch.findViewById(R.id.ivDateRangeSelect).performClick();
        idleFor(100);
        // The range dialog is found by its fragment tag "Details".
        View picker = ((DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("Details")).getView();
        ((DatePicker) picker.findViewById(R.id.dpDateRangeFrom)).updateDate(2024, Calendar.MARCH, 8);
        Button next = picker.findViewById(R.id.btnDateRangeNext);
        // A contrast ratio of 3 or more against white is required for the button's text colour.
        assertTrue("readable on the white dialog", ColorUtils.calculateContrast(next.getCurrentTextColor(), Color.WHITE) >= 3);
        next.performClick();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2024, Calendar.MARCH, 10);
        next.performClick();

        // Of the 11 matches, the first page shows 10.
        waitUntil("the filtered list", () -> list().getAdapter().getItemCount() == 10
                && list().findViewHolderForAdapterPosition(0) != null
                && "Middle11 Two".equals(rowText(0, R.id.tvItemContactName)));
        TextView field = launch.findViewById(R.id.etSearch);
        // The range is written into the search field in month/day/year form.
        assertEquals("03/08/2024 to 03/10/2024", field.getText().toString());
        // While a range is set the field cannot be focused, so it cannot be typed into.
        assertFalse(field.isFocusable());
        // The next page keeps the range (read back from the field).
        list().scrollToPosition(9);
        // The second page under the range brings 1 more: 10 plus 1 makes 11.
        waitUntil("the second page", () -> list().getAdapter().getItemCount() == 11);

        launch.findViewById(R.id.ivClearSearch).performClick();
        // The same 600 ms wait as search() is given before the reload is expected.
        idleFor(600);
        // Clearing returns to the first page of all 13 contacts, which is 10 rows.
        waitUntil("the whole list", () -> list().getAdapter().getItemCount() == 10);
        list().scrollToPosition(0);
        assertEquals("Late Three", rowText(0, R.id.tvItemContactName));
        assertTrue(field.isFocusable());
    }

    @Test
    public void detailsShowEverySectionAndTheCrmCardOnlyToSubscribers() {
        Map<String, Object> ann = contact("Ann", "Smith", "2025550111");
        // The contact's id links the schedule and card-share entries to it.
        int id = (Integer) ann.get("id");
        ann.put("title", "CTO");
        ann.put("company", "Acme");
        ann.put("primary_email", "ann@acme.com");
        ann.put("website_url", "acme.com");
        ann.put("street", "1 Main St");
        ann.put("city", "Springfield");
        ann.put("state", "IL");
        ann.put("zipcode", "62701");
        ann.put("notes", Map.of("note", "Met at the fair"));
        ann.put("business_card_front_image_pic", server.url("/files/card.png"));
        ann.put("contact_email", List.of(Map.of("id", 1, "email", "ann.smith@mail.com")));
        ann.put("contact_mobile_no", List.of(Map.of("id", 1, "country_short_name", "US", "country_code", "+1",
                "mobile_no", "2025550199")));
        // Schedule dates are epoch seconds, here an hour apart.
        ann.put("schedule", List.of(Map.of("id", 7, "contact_id", id, "title", "Follow up with Ann",
                "start_date", 1900000000L, "end_date", 1900003600L, "description", "Talk about the offer", "status", 1)));
        ann.put("card_share", List.of(Map.of("id", 3, "contact_id", id, "card_id", 5, "card", Map.of("id", 5, "name", "Work card"),
                "share_via", List.of(Map.of("id", 1, "contact_card_share_id", 3, "share_option_id", 2, "status", 1,
                        "created_at", 1700000000, "share_type", Map.of("share_type_name", "Email"))))));
        openContacts();

        ContactDetailActivity details = openDetails(0);
        assertEquals("Ann Smith", ((TextView) details.findViewById(R.id.ftvProfileName)).getText().toString());
        assertEquals("CTO\nAcme", ((TextView) details.findViewById(R.id.ftvProfileTitleCompany)).getText().toString());
        assertEquals("+1 202-555-0111", ((TextView) details.findViewById(R.id.ftvContactNumber)).getText().toString());
        String sections = texts(details.findViewById(R.id.llFragment_Container));
        for (String shown : new String[]{"Scheduler", "Follow up with Ann", "Talk about the offer", "Mobile number",
                "+1 202-555-0199", "ann@acme.com", "ann.smith@mail.com", "acme.com", "1 Main St\nSpringfield, IL 62701",
                "Met at the fair", "Work card", "Shared Via: Email", "Business card"}) {
            assertTrue(shown + " in " + sections, sections.contains(shown));
        }
        // Without a subscription the CRM section is absent.
        assertFalse(sections.contains("CRM status"));

        ConfingData config = SharedPrefsHelper.getModel("configurationModel", ConfingData.class);
        // The stored configuration goes through JSON so that one nested flag can change while the
        // rest stays as saved.
        JsonObject json = new Gson().toJsonTree(config).getAsJsonObject();
        json.getAsJsonObject("data").getAsJsonObject("user").addProperty("is_subscribe", 1);
        SharedPrefsHelper.put("configurationModel", ConfingData.class, new Gson().fromJson(json, ConfingData.class));
        // Reopening the details screen reads the updated configuration and now shows the CRM
        // section.
        assertTrue(texts(openDetails(0).findViewById(R.id.llFragment_Container)).contains("CRM status"));
    }

    @Test
    public void deleteRemovesTheSelectedContactsOnTheServer() {
        contact("Ann", "Smith", "2025550111");
        contact("Bob", "Jones", "2025550112");
        contact("Cid", "Brown", "2025550113");
        openContacts();

        // The first tap of action 4002 starts selection with the top row already selected; the
        // second, after row 2 is added, asks to delete.
        clickMenuItem(4002);
        assertTrue(rowView(0, R.id.llItemContactContainer).isActivated());
        rowView(2, R.id.llItemContactContainer).performClick();
        clickMenuItem(4002);
        // The delete confirmation is found in the activity's fragment manager, unlike the export
        // one.
        confirm(launch.getSupportFragmentManager());

        waitUntil("the rows removed", () -> list().getAdapter().getItemCount() == 1);
        assertEquals("Bob Jones", rowText(0, R.id.tvItemContactName));
        // Only Bob, the unselected middle contact, is left on the server.
        assertEquals(1, user.contacts.size());
        assertEquals("Bob", user.contacts.get(0).get("firstname"));
        assertEquals("Contacts deleted successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportWritesTheSelectedContactsToTheAddressBook() {
        // Registering under the contacts authority sends the app's contacts reads and writes to
        // this in-memory provider.
        AddressBookProvider book = Robolectric.setupContentProvider(AddressBookProvider.class, ContactsContract.AUTHORITY);
        // This creates raw contact 1, which the two rows below belong to.
        book.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        book.insert(ContactsContract.Data.CONTENT_URI, row(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, "Bobby"));
        book.insert(ContactsContract.Data.CONTENT_URI, row(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "+12025550112"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        contact("Ann", "Smith", "2025550111").put("contact_email", List.of(Map.of("id", 1, "email", "ann@acme.com")));
        contact("Bob", "Jones", "2025550112");
        openContacts();

        // Action 4004 works like delete: the first tap starts selection with row 0, the second
        // asks to export.
        clickMenuItem(4004);
        rowView(1, R.id.llItemContactContainer).performClick();
        clickMenuItem(4004);
        // The export confirmation sits in the fragment's child manager, not the activity's.
        confirm(fragment().getChildFragmentManager());

        assertEquals("Contacts successfully saved", ShadowToast.getTextOfLatestToast());
        // Bob's number was in the address book: that contact is renamed; Ann is a new contact.
        assertEquals("Bob Jones", book.value("1", StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME));
        assertEquals("Ann Smith", book.value("2", StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME));
        assertEquals("+12025550111", book.value("2", Phone.CONTENT_ITEM_TYPE, Phone.NUMBER));
        assertEquals("ann@acme.com", book.value("2", Email.CONTENT_ITEM_TYPE, Email.DATA));
        // Five rows are Bobby's name and phone plus Ann's name, phone and email, so Bob's match is
        // updated in place and adds no row.
        assertEquals(5, book.rows.size());
    }

    @Test
    public void callTextAndEmailOpenTheirAppsAndNoNumberSaysSo() {
        Map<String, Object> ann = contact("Ann", "Smith", "2025550111");
        ann.put("primary_email", "ann@acme.com");
        ann.put("notes", Map.of("note", "Line one\nLine two\nLine three\nLine four"));
        // An empty number gives a contact that the phone action must refuse.
        contact("Nonumber", "Person", "");
        openContacts();

        // Nonumber is newer and heads the list, so Ann is at position 1.
        rowView(1, R.id.tvItemContactEmailId).performClick();
        Intent meeting = nextStarted(launch);
        assertEquals("mailto:ann@acme.com", meeting.getDataString());
        // The email subject is built from the first name.
        assertEquals("Meeting With Ann", meeting.getStringExtra(Intent.EXTRA_SUBJECT));
        ExpandableTextView note = (ExpandableTextView) rowView(1, R.id.tvItemContactNotes);
        note.performClick();
        waitUntil("the expanded note", note::isExpanded);

        rowView(0, R.id.ivItemContactPhone).performClick();
        assertEquals("The contact does not have a mobile number.", ShadowToast.getTextOfLatestToast());

        rowView(1, R.id.ivItemContactPhone).performClick();
        quickAction("Voice call");
        Intent dial = nextStarted(launch);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI encodes "+" as "%2B", while the smsto URI below keeps it as is.
        assertEquals("tel:%2B12025550111", dial.getDataString());
        rowView(1, R.id.ivItemContactPhone).performClick();
        quickAction("Message");
        Intent sms = nextStarted(launch);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+12025550111", sms.getDataString());

        ContactDetailActivity details = openDetails(1);
        details.findViewById(R.id.ivContactMessage).performClick();
        assertEquals("smsto:+12025550111", nextStarted(details).getDataString());
        findText(details.findViewById(R.id.llFragment_Container), "ann@acme.com").performClick();
        Intent email = nextStarted(details);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:ann@acme.com", email.getDataString());
    }

    /** A data row of the address book's first raw contact. */
    private static ContentValues row(String mimetype, String key, String value) {
        ContentValues row = new ContentValues();
        // Raw contact id 1 is the one the first RawContacts insert hands out.
        row.put(ContactsContract.Data.RAW_CONTACT_ID, 1L);
        row.put(ContactsContract.Data.MIMETYPE, mimetype);
        row.put(key, value);
        return row;
    }

    /** Clicks the item of the shown call / message popup with the label. */
    private void quickAction(String label) {
        // The popup opened by the last tap is the latest one the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        findText(popup.getContentView(), label).performClick();
    }

    /** The clickable view holding the text under the view. */
    private static View findText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        View clickable = found.get(0);
        // Climbing stops at the first ancestor with a click listener; if there is none, the climb
        // runs past the root and throws.
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        return clickable;
    }

    /**
     * Clicks Yes in the shown confirmation, then lets the looper run: its click handler re-enables clicks through a
     * posted message, which must not be left queued at the end of a test.
     */
    private static void confirm(FragmentManager manager) {
        idleFor(100);
        ((DialogFragment) manager.findFragmentByTag(ContactsFragment.TAG)).getDialog().findViewById(R.id.btnYes).performClick();
        idleFor(100);
    }

    /** Clicks the shown toolbar or selection-mode action of the item id. */
    private void clickMenuItem(int id) {
        idleFor(100);
        View item = find(launch.getWindow().getDecorView(), id);
        assertNotNull("menu item " + id, item);
        item.performClick();
        idleFor(100);
    }

    private static View find(View view, int itemId) {
        // Only shown items count, so an action with the same id in a hidden toolbar is skipped.
        if (view instanceof ActionMenuItemView && view.isShown()
                && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a view of the laid-out row at the adapter position. */
    private String rowText(int position, int id) {
        return ((TextView) rowView(position, id)).getText().toString();
    }

    /** Drags the list down from its top, as a user pulls to refresh. */
    private void pullToRefresh() {
        SwipeRefreshLayout layout = launch.findViewById(R.id.srlContactList);
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts 10 px below the layout's top, where a pull can begin.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves of 40 px (50 to 810) drag far past the distance that triggers a refresh.
        for (int y = 50; y <= 810; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 810, 0));
        // A refreshing layout proves the gesture was recognized before the listener is called by
        // hand.
        assertTrue(layout.isRefreshing());
        // The layout calls its listener when its spinner's view animation ends, which Robolectric never reports
        // (View.onAnimationEnd): call the screen's listener as the layout would.
        fragment().onRefresh();
    }

    /** Types the text into the search field and waits for the list the server answers. */
    private void search(String text) {
        TextView field = launch.findViewById(R.id.etSearch);
        field.setText(text);
        // The search starts only after a pause in typing, so the test waits 600 ms before looking
        // for the answer.
        idleFor(600);
        // A hidden progress bar marks the server's answer as applied to the list.
        waitUntil("the search answer", () -> fragment().getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    private static String seconds(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Noon keeps the date on its day when local time is shifted by a few hours; Calendar.MARCH
        // is 2, since months count from 0.
        calendar.set(year, month, day, 12, 0, 0);
        // The value is epoch seconds as a string, and dividing by 1000 drops the milliseconds that
        // set() leaves in place.
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }
}
