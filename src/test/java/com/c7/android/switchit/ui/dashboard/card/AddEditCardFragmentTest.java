/*
 * Robolectric tests that drive the dashboard's card editor through real taps, typed text and
 * dialogs, then check the card JSON the server stub stores and which editor rows are marked
 * filled. Each test builds a logged-in dashboard with dashboard() or dashboardWithCard(), which
 * posts a card before the list is fetched, and opens that card with openCard(). It then edits
 * through dialogs found by dialog() and sends the changes with save(). Order matters: logIn runs
 * before launchApp, and subscribe() rewrites the stored configuration before openCard. The static
 * helpers click, dialog and filled are also used by CardMediaTest.
 */
package com.c7.android.switchit.ui.dashboard.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.home.HomeFragment;
import com.c7.android.switchit.ui.dashboard.purchase.PurchaseFragment;
import com.c7.android.switchit.ui.dialogs.AddAdditionalWebsiteDialog;
import com.c7.android.switchit.ui.dialogs.AddressDialogFragment;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.ui.dialogs.CardNameDialog;
import com.c7.android.switchit.ui.dialogs.InputOneDialogFragment;
import com.c7.android.switchit.ui.dialogs.NameDialogFragment;
import com.c7.android.switchit.ui.dialogs.PhoneInputDialogFragment;
import com.c7.android.switchit.ui.dialogs.SocialDialogFragment;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The card editor (AddEditCardFragment in the dashboard) against the stub server: create a card through its
 * dialogs, open it again, edit, save and delete it, its numbers, websites and social links, and the rules the
 * dialogs enforce.
 */
public class AddEditCardFragmentTest extends AppTestCase {

    /**
     * The login, the key of the user record in server.db, and the email on every card made here;
     * refused edits are shown by this value surviving a save.
     */
    private static final String EMAIL = "card@example.com";

    @Test
    public void addCardCreatesTheCardFromTheNameDialog() {
        FragmentActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.menu_nav_add_card));
        Dialog name = dialog(dashboard, CardNameDialog.class);
        type(name, R.id.edtCardTitle, "Work card");
        click(name.findViewById(R.id.btnYes));

        // Card creation is asynchronous, so the test polls the server's user record instead of
        // reading it at once.
        waitUntil("the card on the server", () -> !cards().isEmpty());
        Map<String, Object> card = card();
        assertEquals("Work card", card.get("name"));
        // The first name and the first mobile number come from the logged-in profile, not from the
        // dialog, which only asked for the card name.
        assertEquals("Test", card.get("firstname"));
        // Only the ending of the default greeting is checked.
        assertTrue(card.get("greeting_message").toString().endsWith("view my digital business card."));
        assertEquals("2025550143", first(card, "mobile_no", "mobile_no"));
        assertEquals(EMAIL, first(card, "email", "email"));
        // The row checks wait until the refreshed configuration counts one card, so the editor has
        // been filled by then.
        waitUntil("the configuration with the new card", () -> UserProfile.getUserCardCount() == 1);
        assertTrue(filled(dashboard, R.id.llAddCardUserName));
        assertTrue(filled(dashboard, R.id.llAddCardPhone));
        // Company stays unfilled because no company was supplied, so only rows that hold a value
        // get the filled background.
        assertFalse(filled(dashboard, R.id.llAddCardCompany));
    }

    @Test
    public void myCardsOpensTheCardWithItsRowsFilled() {
        // The extra fields are spliced into the create_card JSON; a street alone is enough to mark
        // the address row filled.
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\",\"street\":\"1 Main St\"");
        openCard(dashboard);
        assertEquals("Work card", ((TextView) dashboard.findViewById(R.id.tvScreenTitle)).getText().toString());
        assertTrue(filled(dashboard, R.id.llAddCardCompany));
        assertTrue(filled(dashboard, R.id.llAddCardAddress));
        // Title and web address were never sent, so these rows keep the empty background.
        assertFalse(filled(dashboard, R.id.llAddCardTitle));
        assertFalse(filled(dashboard, R.id.llAddCardWebAddress));
    }

    @Test
    public void detailsEditedInTheDialogsReachTheServerOnSave() {
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\"");
        openCard(dashboard);

        // Each row opens its own dialog, and its Yes button writes the value back into the editor
        // only.
        Dialog name = openRow(dashboard, R.id.llAddCardUserName, NameDialogFragment.class);
        type(name, R.id.etDialogNameFirst, "Ada");
        type(name, R.id.etDialogNameLast, "Lovelace");
        click(name.findViewById(R.id.btnYes));
        Dialog title = openRow(dashboard, R.id.llAddCardTitle, InputOneDialogFragment.class);
        type(title, R.id.etDialogOneInput, "Engineer");
        // The badge button must be tapped before the badge field is typed into.
        click(title.findViewById(R.id.btnAddBadgeNumber));
        type(title, R.id.etDialogBadgeInput, "B-42");
        click(title.findViewById(R.id.btnYes));
        Dialog company = openRow(dashboard, R.id.llAddCardCompany, InputOneDialogFragment.class);
        type(company, R.id.etDialogOneInput, "Analytical Engines");
        click(company.findViewById(R.id.btnYes));
        Dialog email = openRow(dashboard, R.id.llAddCardEmail, InputOneDialogFragment.class);
        type(email, R.id.etDialogOneInput, "ada@example.com");
        click(email.findViewById(R.id.btnYes));
        Dialog address = openRow(dashboard, R.id.llAddCardAddress, AddressDialogFragment.class);
        type(address, R.id.etDialogAddressStreet, "12 St James Sq");
        type(address, R.id.etDialogAddressCity, "London");
        type(address, R.id.etDialogAddressZipCode, "SW1Y4");
        click(address.findViewById(R.id.btnYes));
        ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(5000, 0);
        // The toolbar action above opens CardNameDialog again, this time to change the name and
        // the greeting message together.
        Dialog cardName = dialog(dashboard, CardNameDialog.class);
        type(cardName, R.id.edtCardTitle, "Engines card");
        type(cardName, R.id.edtCardMessage, "Hello from Ada");
        click(cardName.findViewById(R.id.btnYes));
        // Lets the dialogs finish dismissing so the editor rows are redrawn before the filled
        // check.
        idleFor(100);
        assertTrue(filled(dashboard, R.id.llAddCardTitle));
        // The server still holds the original company, so every dialog edit stays local until
        // save() is tapped.
        assertEquals("nothing is sent before Save", "Acme", card().get("company"));

        save(dashboard);
        waitUntil("the saved card", () -> "Engines card".equals(card().get("name")));
        Map<String, Object> card = card();
        assertEquals("Ada Lovelace", card.get("firstname") + " " + card.get("lastname"));
        assertEquals("Engineer / B-42", card.get("title") + " / " + card.get("badge_number"));
        assertEquals("Analytical Engines", card.get("company"));
        assertEquals("ada@example.com", first(card, "email", "email"));
        // The state was left empty and is stored as an empty string, so the joined text gets an
        // empty slot between two commas: "12 St James Sq, London, , SW1Y4".
        assertEquals("12 St James Sq, London, , SW1Y4",
                card.get("street") + ", " + card.get("city") + ", " + card.get("state") + ", " + card.get("zipcode"));
        assertEquals("Hello from Ada", card.get("greeting_message"));
        // The toast confirms that the update call returned; the field checks above poll only the
        // stored JSON.
        waitUntil("the success toast", () -> "Digital card update was successful.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backWithUnsavedChangesOffersToSaveThem() {
        // An edit is made and not saved, so going back has a pending change to offer.
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\"");
        openCard(dashboard);
        Dialog company = openRow(dashboard, R.id.llAddCardCompany, InputOneDialogFragment.class);
        type(company, R.id.etDialogOneInput, "Acme Labs");
        click(company.findViewById(R.id.btnYes));

        // The company dialog must finish closing before back is pressed, or the back press would
        // reach the dialog instead of the editor.
        idleFor(50);
        dashboard.onBackPressed();
        Dialog prompt = dialog(dashboard, AlertDialogFragment.class);
        click(prompt.findViewById(R.id.btnYes));
        // Yes on the prompt both saves the changed company and leaves the editor for HomeFragment.
        waitUntil("the saved card", () -> "Acme Labs".equals(card().get("company")));
        waitUntil("home", () -> shown(dashboard) instanceof HomeFragment);
    }

    @Test
    public void subscriberAddsSecondNumberAndWebsite() {
        FragmentActivity dashboard = dashboardWithCard("\"web_address\":\"acme.com\"");
        // Rewrites the stored configuration before the card is opened, so the add buttons in the
        // phone and website dialogs add rows instead of opening the purchase screen.
        subscribe();
        openCard(dashboard);

        Dialog phones = openRow(dashboard, R.id.llAddCardPhone, PhoneInputDialogFragment.class);
        click(phones.findViewById(R.id.btnAddAdditionalPhoneNo));
        // Row 0 holds the card's existing number, so the new number goes into row 1.
        type(row(phones, R.id.rvAdditionalContact, 1), R.id.etDialogPhone, "2025550188");
        click(phones.findViewById(R.id.btnYes));
        Dialog websites = openRow(dashboard, R.id.llAddCardWebAddress, AddAdditionalWebsiteDialog.class);
        click(websites.findViewById(R.id.btnAddAdditionalWebsite));
        type(row(websites, R.id.rvAdditionalWebsite, 1), R.id.etWebsite, "acme.org");
        click(websites.findViewById(R.id.btnYes));
        save(dashboard);

        // Websites are stored as one comma-joined string: the existing "acme.com" plus the added
        // "acme.org" gives "acme.com,acme.org".
        waitUntil("the saved card", () -> "acme.com,acme.org".equals(card().get("web_address")));
        List<?> numbers = (List<?>) card().get("mobile_no");
        // Numbers are stored as a list of objects: the original at index 0 and the added one at
        // index 1.
        assertEquals(2, numbers.size());
        assertEquals("2025550188", ((Map<?, ?>) numbers.get(1)).get("mobile_no"));
    }

    @Test
    public void numberAndWebsiteTypedInRowsScrolledOutOfTheirListsAreSaved() {
        FragmentActivity dashboard = dashboardWithCard("\"web_address\":\"acme.com\"");
        subscribe();
        openCard(dashboard);

        Dialog phones = openRow(dashboard, R.id.llAddCardPhone, PhoneInputDialogFragment.class);
        click(phones.findViewById(R.id.btnAddAdditionalPhoneNo));
        type(row(phones, R.id.rvAdditionalContact, 1), R.id.etDialogPhone, "2025550188");
        // Eight more empty rows: 1 original + 1 typed + 8 = 10 rows in the list.
        for (int i = 0; i < 8; i++) {
            click(phones.findViewById(R.id.btnAddAdditionalPhoneNo));
        }
        idleFor(1000); // the rows' add animations end, and the list lets go of rows above its window
        // A null holder for position 1 shows that the typed row is no longer laid out.
        assertNull(((RecyclerView) phones.findViewById(R.id.rvAdditionalContact)).findViewHolderForAdapterPosition(1));
        click(phones.findViewById(R.id.btnYes));
        Dialog websites = openRow(dashboard, R.id.llAddCardWebAddress, AddAdditionalWebsiteDialog.class);
        click(websites.findViewById(R.id.btnAddAdditionalWebsite));
        type(row(websites, R.id.rvAdditionalWebsite, 1), R.id.etWebsite, "acme.org");
        for (int i = 0; i < 8; i++) {
            click(websites.findViewById(R.id.btnAddAdditionalWebsite));
        }
        idleFor(1000);
        assertNull(((RecyclerView) websites.findViewById(R.id.rvAdditionalWebsite)).findViewHolderForAdapterPosition(1));
        click(websites.findViewById(R.id.btnYes));
        save(dashboard);

        // Of the 10 rows only 2 numbers are saved, so the eight empty rows are dropped.
        waitUntil("the saved card", () -> ((List<?>) card().get("mobile_no")).size() == 2);
        assertEquals("2025550188", ((Map<?, ?>) ((List<?>) card().get("mobile_no")).get(1)).get("mobile_no"));
        // The eight empty website rows add nothing to the joined string either.
        assertEquals("acme.com,acme.org", card().get("web_address"));
    }

    @Test
    public void deletingTheAddedNumberOrWebsiteKeepsTheFirst() {
        FragmentActivity dashboard = dashboardWithCard("\"web_address\":\"acme.com\"");
        subscribe();
        openCard(dashboard);

        Dialog phones = openRow(dashboard, R.id.llAddCardPhone, PhoneInputDialogFragment.class);
        // Keeps a reference to row 0's field so that later redraws of the list can be compared
        // against the text it held.
        TextView number = row(phones, R.id.rvAdditionalContact, 0).findViewById(R.id.etDialogPhone);
        String first = number.getText().toString();
        click(phones.findViewById(R.id.btnAddAdditionalPhoneNo));
        type(row(phones, R.id.rvAdditionalContact, 1), R.id.etDialogPhone, "2025550188");
        // Deleting the added row must remove only that row, leaving row 0's number as it was.
        click(row(phones, R.id.rvAdditionalContact, 1).findViewById(R.id.btnDeleteContact));
        idleFor(50);
        assertEquals(first, number.getText().toString());
        // No closes the phone dialog without applying the change, before the website dialog is
        // opened.
        click(phones.findViewById(R.id.btnNo));

        Dialog websites = openRow(dashboard, R.id.llAddCardWebAddress, AddAdditionalWebsiteDialog.class);
        click(websites.findViewById(R.id.btnAddAdditionalWebsite));
        type(row(websites, R.id.rvAdditionalWebsite, 1), R.id.etWebsite, "acme.org");
        click(row(websites, R.id.rvAdditionalWebsite, 1).findViewById(R.id.btnDeleteWebSite));
        idleFor(50);
        // After the added website is deleted, row 0 still shows the card's original "acme.com".
        assertEquals("acme.com", ((TextView) row(websites, R.id.rvAdditionalWebsite, 0).findViewById(R.id.etWebsite)).getText().toString());
    }

    @Test
    public void nonSubscribersSecondNumberOpensThePurchaseScreen() {
        // No subscribe() call, so the stored configuration is left as the server sent it.
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\"");
        openCard(dashboard);
        Dialog phones = openRow(dashboard, R.id.llAddCardPhone, PhoneInputDialogFragment.class);
        click(phones.findViewById(R.id.btnAddAdditionalPhoneNo));

        // The add-number tap starts FragmentContainerActivity with from_fragment 1017 instead of
        // adding a row.
        Intent purchase = nextStarted(dashboard);
        assertEquals(FragmentContainerActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(1017, purchase.getIntExtra("from_fragment", 0));
        // Starting that intent shows PurchaseFragment in the container.
        FragmentActivity container = start(purchase);
        idleFor(100);
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseFragment);
        // The phone list still has its single row, so the gated tap added nothing.
        assertEquals(1, ((RecyclerView) phones.findViewById(R.id.rvAdditionalContact)).getAdapter().getItemCount());
    }

    @Test
    public void cardNameUnderThreeCharactersIsRefused() {
        FragmentActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.menu_nav_add_card));
        Dialog name = dialog(dashboard, CardNameDialog.class);
        TextView field = name.findViewById(R.id.edtCardTitle);
        // Two characters get card_name_error_message.
        type(name, R.id.edtCardTitle, "ab");
        click(name.findViewById(R.id.btnYes));
        assertEquals(dashboard.getString(R.string.card_name_error_message), field.getError().toString());
        // The same two letters padded with spaces get a different message, so surrounding spaces
        // are handled by a separate check.
        type(name, R.id.edtCardTitle, "  ab ");
        click(name.findViewById(R.id.btnYes));
        assertEquals(dashboard.getString(R.string.alert_dialog_err_msg_profile_name_enter_title), field.getError().toString());

        // Half a second later the dialog is still open and nothing was posted, so a refused name
        // creates no card.
        idleFor(500);
        assertTrue(name.isShowing());
        assertTrue(cards().isEmpty());
    }

    @Test
    public void invalidEmailIsRefused() {
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\"");
        openCard(dashboard);
        Dialog email = openRow(dashboard, R.id.llAddCardEmail, InputOneDialogFragment.class);
        // An address without "@" is refused with et_error_login_valid_email, and the dialog stays
        // open.
        type(email, R.id.etDialogOneInput, "ada.example.com");
        click(email.findViewById(R.id.btnYes));

        assertEquals(dashboard.getString(R.string.et_error_login_valid_email),
                ((TextView) email.findViewById(R.id.etDialogOneInput)).getError().toString());
        assertTrue(email.isShowing());
        click(email.findViewById(R.id.btnNo));
        save(dashboard);
        // Any toast shows that the save finished; the email must still be EMAIL because the
        // refused value never reached the editor.
        waitUntil("the save toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(EMAIL, first(card(), "email", "email"));
    }

    @Test
    public void socialLinkPickedFromTheGridIsSentWithTheNextSave() {
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\"");
        openCard(dashboard);
        click(dashboard.findViewById(R.id.llAddCardSocialMedia));
        // The social row starts an activity with from_fragment 1008 instead of opening a dialog.
        Intent socials = nextStarted(dashboard);
        assertEquals(1008, socials.getIntExtra("from_fragment", 0));

        // The container is built by hand with a controller so that it can be torn down explicitly
        // after its back press.
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, socials).setup();
        FragmentContainerActivity container = controller.get();
        RecyclerView grid = container.findViewById(R.id.rvSocialLinkList);
        // The network grid is filled asynchronously; seven children means every network is laid
        // out.
        waitUntil("the networks", () -> grid.getChildCount() == 7);
        // Position 2 opens SocialDialogFragment with the "linkedin.com/" prefix.
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        Dialog linkedIn = dialog(container, SocialDialogFragment.class);
        assertEquals("linkedin.com/",
                ((TextView) linkedIn.findViewById(R.id.tvDialogOnePreFix)).getText().toString());
        ((Spinner) linkedIn.findViewById(R.id.spinnerLinkedInEndPoints)).setSelection(0);
        // With spinner entry 0 selected, the typed handle is stored as "in/ada-lovelace", so the
        // spinner supplies the "in/" segment.
        type(linkedIn, R.id.etDialogOneInput, "ada-lovelace");
        click(linkedIn.findViewById(R.id.btnYes));
        container.onBackPressed();
        assertTrue(container.isFinishing());
        // Destroying the container returns control to the editor, which then marks the social row
        // filled.
        controller.pause().stop().destroy();
        assertTrue(filled(dashboard, R.id.llAddCardSocialMedia));
        // The link is held in the editor only; the server's social_url list stays empty until
        // save.
        assertTrue(((List<?>) card().get("social_url")).isEmpty());

        save(dashboard);
        waitUntil("the saved link", () -> !((List<?>) card().get("social_url")).isEmpty());
        // The network at grid position 2 is sent with social_id 3.
        assertEquals(3, first(card(), "social_url", "social_id"));
        assertEquals("in/ada-lovelace", first(card(), "social_url", "url"));
    }

    @Test
    public void deleteFromTheToolbarRemovesTheCard() {
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\"");
        openCard(dashboard);
        ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(5001, 0);
        Dialog confirm = dialog(dashboard, AlertDialogFragment.class);
        click(confirm.findViewById(R.id.btnYes));

        // Yes deletes the card on the server and takes the dashboard back to HomeFragment.
        waitUntil("home", () -> shown(dashboard) instanceof HomeFragment);
        assertTrue(cards().isEmpty());
        // The stored configuration's card count drops to 0 once the deletion is reflected.
        assertEquals(0, UserProfile.getUserCardCount());
    }

    @Test
    public void profileWithoutANumberIsAskedForOneBeforeTheCardIsMade() {
        logIn(EMAIL, "Secret123!");
        User user = UserProfile.getUserProfile();
        // The profile is stored with an empty number list before launchApp, so the app starts from
        // a profile with no number.
        user.setMobileNo(new ArrayList<>());
        SharedPrefsHelper.put("userProfile", User.class, user);
        FragmentActivity dashboard = dashboard(launchApp());
        click(dashboard.findViewById(R.id.menu_nav_add_card));
        Dialog name = dialog(dashboard, CardNameDialog.class);
        type(name, R.id.edtCardTitle, "Work card");
        click(name.findViewById(R.id.btnYes));

        // With no number in the profile, naming the card opens PhoneInputDialogFragment before
        // anything is posted.
        Dialog phone = dialog(dashboard, PhoneInputDialogFragment.class);
        type(row(phone, R.id.rvAdditionalContact, 0), R.id.etDialogPhone, "");
        // An empty number keeps the dialog open, so no card is made without one.
        click(phone.findViewById(R.id.btnYes));
        assertTrue("a number is required", phone.isShowing());
        type(row(phone, R.id.rvAdditionalContact, 0), R.id.etDialogPhone, "2025550199");
        click(phone.findViewById(R.id.btnYes));

        waitUntil("the card on the server", () -> !cards().isEmpty());
        assertEquals("2025550199", first(card(), "mobile_no", "mobile_no"));
        // The entered number is written both to the new card and to the stored profile.
        assertEquals("2025550199", UserProfile.getUserProfile().getMobileNo().get(0).getMobileNo());
    }

    // --- helpers ---

    /** A logged-in user's dashboard, from the launcher. */
    private FragmentActivity dashboard() {
        // Logging in first leaves a session in place, so the launcher leads to the dashboard.
        logIn(EMAIL, "Secret123!");
        return dashboard(launchApp());
    }

    private FragmentActivity dashboard(Activity splash) {
        // The splash finishes after its version check; the intent it started is then launched by
        // hand as the dashboard.
        waitUntil("the version check", splash::isFinishing);
        FragmentActivity dashboard = start(nextStarted(splash));
        // Gives the dashboard's first fragment time to settle before any tap.
        idleFor(500);
        return dashboard;
    }

    /** The dashboard of a user who has one card, made on the server with these extra JSON fields. */
    private FragmentActivity dashboardWithCard(String fields) {
        // The dashboard is opened before the card is posted; the card shows up only when openCard
        // fetches the list.
        FragmentActivity dashboard = dashboard();
        // The profile's token authorises the direct create_card call.
        String token = UserProfile.getUserProfile().getToken();
        // mobile_no is sent as a JSON string that holds an escaped array. The fields argument is
        // appended after a comma, so it must be one or more valid JSON members: an empty string
        // would end the body with ",}".
        post("create_card", token, "{\"card_id\":0,\"theme_id\":1,\"name\":\"Work card\",\"firstname\":\"Test\","
                + "\"lastname\":\"User\",\"greeting_message\":\"Hello there\",\"email\":\"" + EMAIL + "\","
                + "\"mobile_no\":\"[{\\\"country_code\\\":\\\"+1\\\",\\\"country_short_name\\\":\\\"US\\\","
                + "\\\"mobile_no\\\":\\\"2025550143\\\"}]\"," + fields + "}", Object.class);
        return dashboard;
    }

    /** My cards -> the card list -> the first card, in the editor once fetched (its email row filled). */
    private static void openCard(FragmentActivity dashboard) {
        // The card list comes from the server, so its adapter is awaited; the idle lets the first
        // row be laid out before it is tapped.
        click(dashboard.findViewById(R.id.menu_nav_my_card));
        Dialog list = dialog(dashboard, CardListDialog.class);
        RecyclerView cards = list.findViewById(R.id.rvProfileList);
        waitUntil("the card list", () -> cards.getAdapter() != null);
        idleFor(100);
        click(cards.findViewHolderForAdapterPosition(0).itemView);
        // Waits for the email row because every card posted here has an email, which shows that
        // the fetched card has reached the editor.
        waitUntil("the fetched card", () -> shown(dashboard) instanceof AddEditCardFragment
                && filled(dashboard, R.id.llAddCardEmail));
    }

    /** Marks the stored configuration as a subscriber's (the server never does). */
    private static void subscribe() {
        // Gson writes compact JSON, so the exact text "is_subscribe":0 can be swapped; if the text
        // is not found, the assert below fails.
        String json = new Gson().toJson(UserProfile.getAppConfigurationModel())
                .replace("\"is_subscribe\":0", "\"is_subscribe\":1");
        SharedPrefsHelper.put("configurationModel", ConfingData.class, new Gson().fromJson(json, ConfingData.class));
        assertTrue(UserProfile.isUserPurchased());
    }

    /** The editor's save button, laid over its bottom bar's third item. */
    private static void save(FragmentActivity dashboard) {
        // The tappable view is the last child of the save menu group.
        ViewGroup save = dashboard.findViewById(R.id.menu_card_save);
        click(save.getChildAt(save.getChildCount() - 1));
    }

    private static Fragment shown(FragmentActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Row i of a dialog's list, once laid out. */
    private static View row(Dialog dialog, int list, int i) {
        // getChildAt counts laid-out children, not adapter positions, so index i matches row i
        // only while the list has not scrolled.
        RecyclerView rows = dialog.findViewById(list);
        waitUntil("row " + i, () -> rows.getChildAt(i) != null);
        return rows.getChildAt(i);
    }

    /** A field of the first entry of one of the card's lists (numbers, emails, social links). */
    private static Object first(Map<String, Object> card, String list, String field) {
        // Throws if the named list is missing or empty; callers use it only where an entry exists.
        return ((Map<?, ?>) ((List<?>) card.get(list)).get(0)).get(field);
    }

    private List<?> cards() {
        // server.db keys users by email, so this is the stub's record for EMAIL.
        return server.db.usersByEmail.get(EMAIL).cards;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> card() {
        // The JSON map of the first stored card; every test here has at most one card.
        return server.db.usersByEmail.get(EMAIL).cards.get(0).json;
    }

    /** Taps an editor row and returns the dialog it opens. */
    private static Dialog openRow(FragmentActivity dashboard, int row, Class<? extends DialogFragment> type) {
        click(dashboard.findViewById(row));
        return dialog(dashboard, type);
    }

    /** The shown dialog of this class, waiting for it while the looper runs. */
    static Dialog dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // A one-slot array carries the dialog out of the lambda, which cannot assign a local
        // variable.
        Dialog[] found = new Dialog[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only a showing dialog counts, so an earlier dismissed instance of the same class
                // is skipped.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    found[0] = ((DialogFragment) fragment).getDialog();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Taps a view after the next frame: ButterKnife drops a click until the last one's turn has ended, and a layout
     * pass pending after the last change holds that back until a frame comes.
     */
    static void click(View view) {
        idleFor(50);
        // performClick returns true only when a click listener ran, so a tap nobody handles fails
        // the test.
        assertTrue(view.performClick());
    }

    static void type(Dialog dialog, int id, String text) {
        // Searches the whole dialog window through its decor view.
        type(dialog.getWindow().getDecorView(), id, text);
    }

    static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** A row the editor marks as holding a value (shape_add_card_filled). */
    static boolean filled(Activity activity, int row) {
        // Filled rows get a GradientDrawable background; any other background reads as empty.
        return activity.findViewById(row).getBackground() instanceof GradientDrawable;
    }
}
