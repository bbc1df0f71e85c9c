package com.c7.android.switchit.ui.dashboard.contact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;

import org.junit.Before;

import java.util.Map;

import stubserver.Db;

/**
 * Base of the contacts tests: a logged-in user, the dashboard's contacts tab, its rows and a contact's details.
 */
public abstract class ContactsTestCase extends AppTestCase {

    protected Db.User user;
    protected LaunchActivity launch;

    @Before
    public void logInUser() {
        logIn("ann@example.com", "secret123");
        user = server.db.userByEmail("ann@example.com");
    }

    /** Starts the app (logged in) and opens the contacts tab, waiting for the first page. */
    protected void openContacts() {
        Activity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        launch = start(nextStarted(splash));
        launch.findViewById(R.id.menu_nav_contact).performClick();
        waitUntil("the contacts", () -> fragment() != null && fragment().getView() != null
                && fragment().getView().findViewById(R.id.progressBar).getVisibility() == View.GONE
                && list().getAdapter() != null);
        idleFor(100);
    }

    protected ContactsFragment fragment() {
        return (ContactsFragment) launch.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected RecyclerView list() {
        return launch.findViewById(R.id.rvItemContact);
    }

    /** A view of the laid-out row at the adapter position (the row itself for its own id). */
    protected View rowView(int position, int id) {
        waitUntil("row " + position, () -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected ContactDetailActivity openDetails(int position) {
        rowView(position, R.id.llItemContactContainer).performClick();
        ContactDetailActivity details = start(nextStarted(launch));
        idleFor(500);
        return details;
    }

    /** A contact of the user on the server, without a number. */
    protected Map<String, Object> contact(String first, String last) {
        Map<String, Object> contact = server.db.newContact(user);
        contact.put("firstname", first);
        contact.put("lastname", last);
        return contact;
    }

    /** A contact of the user on the server with a US number. */
    protected Map<String, Object> contact(String first, String last, String number) {
        Map<String, Object> contact = contact(first, last);
        contact.put("country_short_name", "US");
        contact.put("country_code", "+1");
        contact.put("mobile_no", number);
        return contact;
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
