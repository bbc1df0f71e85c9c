package com.c7.android.switchit.ui.dashboard.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.LaunchApp;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.Db;

/**
 * The contacts list from the dashboard's bottom bar against the stub server: browse, search, page, date range,
 * details, delete, export to the address book, call / text / email.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactsTest extends AppTestCase {

    private Db.User user;
    private LaunchActivity launch;

    @Before
    public void logInUser() {
        logIn("ann@example.com", "secret123");
        user = server.db.userByEmail("ann@example.com");
    }

    @Test
    public void listShowsContactsNewestFirstAndLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            contact("Person" + i, "Lee", "20255501" + (10 + i));
        }
        openContacts();
        LaunchApp.capture(launch, "contacts-list");
        assertEquals(10, list().getAdapter().getItemCount());
        assertEquals("Person12 Lee", rowText(0, R.id.tvItemContactName));
        assertEquals("+1 202-555-0122", rowText(0, R.id.tvItemContactNumber));

        list().scrollToPosition(9);
        waitUntil("the second page", () -> list().getAdapter().getItemCount() == 12);
    }

    private ContactsFragment fragment() {
        return (ContactsFragment) launch.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView list() {
        return launch.findViewById(R.id.rvItemContact);
    }

    /** The text of a view of the laid-out row at the adapter position. */
    private String rowText(int position, int id) {
        waitUntil("row " + position, () -> list().findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Logs in is done; starts the app and opens the contacts tab, waiting for the first page. */
    private void openContacts() {
        Activity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        launch = start(nextStarted(splash));
        launch.findViewById(R.id.menu_nav_contact).performClick();
        waitUntil("the contacts", () -> fragment() != null && fragment().getView() != null
                && fragment().getView().findViewById(R.id.progressBar).getVisibility() == View.GONE
                && list().getAdapter() != null);
        idleFor(100);
    }

    private Map<String, Object> contact(String first, String last, String number) {
        Map<String, Object> contact = server.db.newContact(user);
        contact.put("firstname", first);
        contact.put("lastname", last);
        contact.put("country_short_name", "US");
        contact.put("country_code", "+1");
        contact.put("mobile_no", number);
        return contact;
    }
}
