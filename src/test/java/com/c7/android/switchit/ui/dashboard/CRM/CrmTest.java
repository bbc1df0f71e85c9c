/*
 * Exercises the CRM integration screen and a contact's CRM card from a logged-in start, checking
 * both the app's preferences and the stub server's Db records. The @Before logs the user in and
 * keeps the token and the live server-side account. Each test seeds its state first: contacts
 * through contact, both CRMs connected through connectOnServer, subscriber status through
 * subscribe. Only then does it start the app, so the screens read that state. Sign-in pages are
 * driven by handing redirect URLs to the page's WebViewClient, and their results go back to the
 * caller through returnResult, since nothing delivers them on its own here.
 */
package com.c7.android.switchit.ui.dashboard.CRM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Db;

/**
 * CRM integration from a logged-in start against the stub server: connect HubSpot and Salesforce (their sign-in
 * pages are outside services: the redirect they would send is handed to the screen's WebViewClient as WebView
 * would), disconnect, and re-sync or re-authorize one contact from its CRM card (subscribers only).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CrmTest extends AppTestCase {

    /**
     * The redirect URI the Salesforce page is expected to load with; tests append an error query
     * or a token fragment to it to imitate the callback.
     */
    private static final String CALLBACK = "https://mobile.app.example/salesforce/callback";
    private String token;
    /**
     * The server's own record for the user, so assertions on crms, salesforceToken and contacts
     * read server state directly.
     */
    private Db.User account;
    /**
     * Set only by startApp; it is null before a test opens a screen.
     */
    private LaunchActivity launch;

    @Before
    public void logInUser() {
        token = logIn("ann@example.com", "secret123").getToken();
        account = server.db.userByEmail("ann@example.com");
    }

    @Test
    public void hubSpotConnectsFromTheDrawerAndLeavingItsPageTurnsItOff() {
        Map<String, Object> bob = contact("Bob");
        View screen = openCrmScreen();
        SwitchCompat hubSpot = screen.findViewById(R.id.swHubspot);

        // The first click opens the HubSpot page; backing out and confirming the dialog finishes
        // it without a code, which must leave the switch off.
        hubSpot.performClick();
        Intent auth = nextStarted(launch);
        HubSpotAuthActivity page = start(auth);
        page.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // The result is handed over by hand, otherwise the caller never hears that the page
        // closed.
        returnResult(launch, auth, page);
        waitUntil("the switch-off answer", () -> "HubSpot sync turned off.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hubSpot.isChecked());

        hubSpot.performClick();
        auth = nextStarted(launch);
        page = start(auth);
        WebView web = page.findViewById(R.id.paymentWebView);
        assertEquals("https://app.hubspot.com/oauth/authorize?client_id=YOUR_HUBSPOT_CLIENT_ID&scope=contacts"
                + "&redirect_uri=https://mobile.app.example/hubspot/", shadowOf(web).getLastLoadedUrl());
        // A true answer means the page takes over the redirect that carries the code instead of
        // loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://mobile.app.example/hubspot/?code=hs-code-1"));
        returnResult(launch, auth, page);

        waitUntil("HubSpot connected", () -> account.crms.contains(2));
        waitUntil("the answer", () -> "HubSpot connected. Your contacts will be synced.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hubSpot.isChecked());
        assertTrue(SharedPrefsHelper.getBoolean("pref_is_hubspot_synced", false));
        // The contact map is the live server record, so the server's update after connecting shows
        // up here without another request.
        assertEquals(1, bob.get("hubspot_sync_status"));
    }

    @Test
    public void aSalesforceCallbackWithAnErrorSaysAccessDenied() {
        openCrmScreen().findViewById(R.id.swSalesforce).performClick();
        SalesforceLoginActivity page = start(nextStarted(launch));
        // An error callback must show the access-denied toast, keep the page open and store
        // nothing.
        redirect(page, CALLBACK + "?error=access_denied&error_description=end-user+denied+authorization");

        assertEquals("Error, could not log in. Access denied", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", false));
        assertTrue(account.crms.isEmpty());
    }

    @Test
    public void disconnectingTurnsEachCrmOffOnTheServerAndInThePreferences() {
        // Seeded before the screen opens so both switches start checked.
        connectOnServer();
        Map<String, Object> bob = contact("Bob");
        View screen = openCrmScreen();
        SwitchCompat salesforce = screen.findViewById(R.id.swSalesforce);
        SwitchCompat hubSpot = screen.findViewById(R.id.swHubspot);
        assertTrue(salesforce.isChecked() && hubSpot.isChecked());

        salesforce.performClick();
        waitUntil("Salesforce off", () -> "Salesforce sync turned off.".equals(ShadowToast.getTextOfLatestToast()));
        // The default is true, so a false answer proves the flag was written false and is not just
        // missing.
        assertFalse(SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", true));
        hubSpot.performClick();
        waitUntil("HubSpot off", () -> "HubSpot sync turned off.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPrefsHelper.getBoolean("pref_is_hubspot_synced", true));

        assertTrue(account.crms.isEmpty());
        assertNull(account.salesforceToken);
        // Both contact statuses drop to 0 once each CRM is switched off.
        assertEquals(0, bob.get("sync_status"));
        assertEquals(0, bob.get("hubspot_sync_status"));
    }

    @Test
    public void aContactsCrmCardAuthorizesSalesforceAgainThroughTheCrmScreen() {
        connectOnServer();
        Map<String, Object> bob = contact("Bob");
        // A sync_status of 2 makes the card show "Authorization error".
        bob.put("sync_status", 2);
        subscribe();
        ContactDetailActivity details = openDetails();
        assertEquals("Authorization error", text(details, R.id.tvSalceForce));
        details.findViewById(R.id.tvSalceForceSynce).performClick();
        // Tapping the card's link clears the stored Salesforce flag before the CRM screen opens.
        assertFalse(SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", true));

        Intent open = nextStarted(details);
        assertEquals(1018, open.getIntExtra("from_fragment", 0));
        FragmentContainerActivity container = start(open);
        container.findViewById(R.id.swSalesforce).performClick();
        Intent login = nextStarted(container);
        SalesforceLoginActivity page = start(login);
        // The expected URL is the oAuthUrl resource, then the consumer_key resource, then the
        // redirect parameter with CALLBACK.
        assertEquals(page.getString(R.string.oAuthUrl) + page.getString(R.string.consumer_key) + "&redirect_uri=" + CALLBACK,
                shadowOf((WebView) page.findViewById(R.id.paymentWebView)).getLastLoadedUrl());
        redirect(page, CALLBACK + "#access_token=00Dx%21token&instance_url=https%3A%2F%2Fann.my.salesforce.com&token_type=Bearer");
        returnResult(container, login, page);

        // Opened from the card, the container finishes itself once Salesforce is connected.
        waitUntil("the screen closed after connecting", container::isFinishing);
        assertEquals("Salesforce connected. Your contacts will be synced.", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", false));
        assertEquals("00Dx!token", SharedPrefsHelper.get("pref_is_salseforce_token", ""));
        assertEquals("https://ann.my.salesforce.com", SharedPrefsHelper.get("pref_is_salseforce_instance_url", ""));
        assertEquals("00Dx!token", account.salesforceToken);
        assertTrue(account.crms.contains(1));
        assertEquals(1, bob.get("sync_status"));
    }

    @Test
    public void aContactsCrmCardSyncsTheContactAgain() {
        connectOnServer();
        Map<String, Object> bob = contact("Bob");
        // A hubspot_sync_status of 6 makes the card show "Something went wrong".
        bob.put("hubspot_sync_status", 6);
        subscribe();
        ContactDetailActivity details = openDetails();
        assertEquals("Something went wrong", text(details, R.id.tvHubSpot));
        details.findViewById(R.id.tvHubSpotSynce).performClick();

        waitUntil("the card redrawn", () -> "Contact synced successfully".equals(text(details, R.id.tvHubSpot)));
        // After a successful re-sync the link is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tvHubSpotSynce).getVisibility());
        assertEquals(1, bob.get("hubspot_sync_status"));
    }

    @Test
    public void nonSubscribersSeeNoCrmCard() {
        connectOnServer();
        contact("Bob").put("hubspot_sync_status", 2);
        ContactDetailActivity details = openDetails();
        assertTrue(details.findViewById(R.id.llFragment_Container).isShown());
        // For a non-subscriber the container is shown, but the CRM card's views are not in the
        // hierarchy at all.
        assertNull(details.findViewById(R.id.tvHubSpotSynce));
    }

    // ---- helpers ----

    private Map<String, Object> contact(String first) {
        // newContact returns the map the server stores for the account, so later puts change what
        // the server serves.
        Map<String, Object> contact = server.db.newContact(account);
        contact.put("firstname", first);
        contact.put("lastname", "Stone");
        return contact;
    }

    /** Both CRMs connected on the server, as the app stores a connection in its preferences. */
    private void connectOnServer() {
        // The app decides the switches' state from its preferences, so each server connection is
        // matched by the preference values the app itself would write.
        post("sync_contact_to_hubspot", token, "{\"code\":\"hs-code-1\"}", MetaData.class);
        post("sync_contact_to_salesforce", token, "{\"access_token\":\"sf-token\",\"instance_url\":\"https://ann.my.salesforce.com\"}", MetaData.class);
        SharedPrefsHelper.put("pref_is_hubspot_synced", true);
        SharedPrefsHelper.put("pref_is_salseforce_synced", true);
        SharedPrefsHelper.put("pref_is_salseforce_token", "sf-token");
        SharedPrefsHelper.put("pref_is_salseforce_instance_url", "https://ann.my.salesforce.com");
    }

    /** A subscriber: the server always answers unpaid, so the stored configuration is edited. */
    private static void subscribe() {
        // The stored model is round-tripped through a Gson tree so that only
        // data.user.is_subscribe changes; it is then written back under the same key.
        ConfingData config = SharedPrefsHelper.getModel("configurationModel", ConfingData.class);
        JsonObject json = new Gson().toJsonTree(config).getAsJsonObject();
        json.getAsJsonObject("data").getAsJsonObject("user").addProperty("is_subscribe", 1);
        SharedPrefsHelper.put("configurationModel", ConfingData.class, new Gson().fromJson(json, ConfingData.class));
    }

    private void startApp() {
        Activity splash = launchApp();
        // The splash finishes itself after the version check; the activity it starts is the
        // dashboard the helpers click through.
        waitUntil("the version check", splash::isFinishing);
        launch = start(nextStarted(splash));
        idleFor(100);
    }

    /** The drawer's CRM integration entry; answers the screen's view. */
    private View openCrmScreen() {
        startApp();
        // Opens the drawer, then clicks the entry whose text is the CRM title.
        launch.findViewById(R.id.imgDrawer).performClick();
        clickText(launch.getWindow().getDecorView(), launch.getString(R.string.title_crm_integration));
        idleFor(100);
        // Returns the view of the fragment now in fragment_container, where the switches live.
        return launch.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** The contacts tab's first row opened. */
    private ContactDetailActivity openDetails() {
        startApp();
        launch.findViewById(R.id.menu_nav_contact).performClick();
        // The row appears only after the contacts list has loaded, so it is polled for before
        // clicking.
        waitUntil("the contact row", () -> launch.findViewById(R.id.llItemContactContainer) != null);
        launch.findViewById(R.id.llItemContactContainer).performClick();
        ContactDetailActivity details = start(nextStarted(launch));
        idleFor(500);
        return details;
    }

    /** Salesforce's redirect to the callback URL, as WebView reports it to the page's client. */
    private static void redirect(SalesforceLoginActivity page, String url) {
        WebView web = page.findViewById(R.id.paymentWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Reports the URL in the order WebView would, started then finished, since the page reacts
        // to these callbacks.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }

    /** Hands the finished sign-in screen's result to the activity that started it. */
    private static void returnResult(FragmentActivity caller, Intent started, Activity finished) {
        // Only a finished page has a final result code and intent to hand back.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, otherwise the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the nearest clickable view around the text view showing the text. */
    private static void clickText(View root, String text) {
        View[] found = new View[1];
        waitUntil("\"" + text + "\" on screen", () -> (found[0] = find(root, text)) != null);
        View view = found[0];
        // A label's click is handled by an ancestor, so the walk climbs parents until a view with
        // a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
