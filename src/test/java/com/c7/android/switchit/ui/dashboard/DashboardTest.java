/*
 * Runs the dashboard from a logged-in start against the stub server. It covers logout from the
 * drawer and after a blocked account, the card picker (empty list and admin card), and sharing by
 * SMS, email, other apps and QR code. dashboard() logs in, creates the named cards on the server
 * and only then launches, so the screens see those cards. Tests check the started intents from the
 * activity's shadow, the records the server keeps, the clipboard and the dialogs. deepLink() asks
 * the server for the first card's link, so expected messages match what the server serves.
 */
package com.c7.android.switchit.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.card.AddEditCardFragment;
import com.c7.android.switchit.ui.dashboard.card.model.responce.CardsList;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SingleCardObject;
import com.c7.android.switchit.ui.dashboard.contact.ContactsFragment;
import com.c7.android.switchit.ui.dashboard.home.HomeFragment;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.ui.dialogs.QRCodeViewerDialog;
import com.c7.android.switchit.ui.loginsignup.LoginSignUpIntroContainerActivity;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The dashboard from a logged-in start: log out (drawer and a 503), picking the card to share, sharing it by SMS,
 * email, another app and its QR code, against the stub server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest extends AppTestCase {

    private static final String EMAIL = "ann@example.com";
    /**
     * Set by dashboard(); deepLink() and the session check read its token, so it is valid only
     * after dashboard() has run.
     */
    private User user;

    @Test
    public void logOutFromTheDrawerEndsTheSession() {
        LaunchActivity launch = dashboard();
        assertEquals(View.VISIBLE, launch.findViewById(R.id.bottomNavHome).getVisibility());
        assertTrue(shown(launch) instanceof HomeFragment);

        launch.findViewById(R.id.imgDrawer).performClick();
        clickText(launch.getWindow().getDecorView(), launch.getString(R.string.menu_logout));
        idleFor(100);
        // The logout confirmation is a dialog fragment registered under LaunchActivity.TAG.
        AlertDialogFragment confirm = (AlertDialogFragment) launch.getSupportFragmentManager().findFragmentByTag(LaunchActivity.TAG);
        confirm.getDialog().findViewById(R.id.btnYes).performClick();

        assertIntroScreen(nextStarted(launch));
        assertTrue(launch.isFinishing());
        // Logging out must also remove the token's session on the server, not only locally.
        assertFalse(server.db.sessions.containsKey(user.getToken()));
    }

    @Test
    public void a503FromAnyCallEndsTheSession() {
        LaunchActivity launch = dashboard("Work card");
        // Blocking the account makes the server answer the next call with 503; tapping SMS
        // triggers such a call, and the app must fall back to the intro screen.
        server.db.userByEmail(EMAIL).blocked = true;
        launch.findViewById(R.id.llSms).performClick();

        assertIntroScreen(nextStarted(launch));
        assertEquals("Your account has been blocked. Please contact support.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCardsLetsGetStartedOpensTheNewCardEditor() {
        LaunchActivity launch = dashboard();
        launch.findViewById(R.id.llEmail).performClick();
        CardListDialog picker = cardPicker(launch);
        // With no cards the picker shows its empty state and the "let's get started" header.
        waitUntil("the empty card list", () -> picker.getDialog().findViewById(R.id.relNoCard).getVisibility() == View.VISIBLE);
        assertEquals(launch.getString(R.string.lets_get_started),
                ((TextView) picker.getDialog().findViewById(R.id.tvDialogProfileListHeader)).getText().toString());

        picker.getDialog().findViewById(R.id.btnYes).performClick();
        idleFor(100);
        assertTrue(shown(launch) instanceof AddEditCardFragment);
        // The editor is opened for a new card, marked by from_fragment 103.
        assertEquals(103, shown(launch).getArguments().getInt("from_fragment"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminCardIsNotShared() throws Exception {
        LaunchActivity launch = dashboard("Work card", "Team card");
        // Admin cards come from the user's organisation; the stub server has no endpoint that makes one.
        Object teamCard = server.db.userByEmail(EMAIL).cards.get(1);
        // The card's map is a private field, so getDeclaredField with setAccessible reaches it;
        // the put changes what the server returns for the second card.
        Field json = teamCard.getClass().getDeclaredField("json");
        json.setAccessible(true);
        ((Map<String, Object>) json.get(teamCard)).put("is_admin_card", 1);

        launch.findViewById(R.id.llSms).performClick();
        RecyclerView list = cardPicker(launch).getDialog().findViewById(R.id.rvProfileList);
        // Waits for both rows, then taps the second one, which is the admin card.
        waitUntil("both cards", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();

        // a snackbar an earlier test left in Material's SnackbarManager may still be leaving
        waitUntil("the snackbar", () -> launch.getString(R.string.you_cant_share_admin_card).equals(snackbarText(launch)));
        // Refusing an admin card means no share sheet opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void shareBySmsConfirmsAndTheContactAppearsOnTheServer() {
        LaunchActivity launch = dashboard("Work card");
        launch.findViewById(R.id.llSms).performClick();
        // With one card the picker chooses it by itself, so the sheet opens directly.
        Dialog sheet = shareSheet();
        // The card's greeting is prefilled as the message.
        assertEquals("Glad we met", ((EditText) sheet.findViewById(R.id.edtCardMessage)).getText().toString());
        type(sheet, R.id.etHomeFirstName, "Bob");
        type(sheet, R.id.etHomeLastName, "Stone");
        type(sheet, R.id.etHomePhone, "2025550199");
        sheet.findViewById(R.id.tvSend).performClick();

        // The confirmation starts first, then the phone's SMS app over it (the latest start comes first here).
        Intent sms = nextStarted(launch).getParcelableExtra(Intent.EXTRA_INTENT);
        Intent confirmation = shadowOf(launch).getNextStartedActivity();
        assertEquals(1012, confirmation.getIntExtra("from_fragment", 0));
        // The number is sent with a +1 prefix: "2025550199" becomes "smsto:+12025550199", while
        // the server keeps the digits as typed.
        assertEquals("smsto:+12025550199", sms.getDataString());
        // The body is the deep link, a blank line, then the greeting.
        assertEquals(deepLink() + "\n\nGlad we met", sms.getStringExtra("sms_body"));

        Map<String, Object> contact = server.db.userByEmail(EMAIL).contacts.get(0);
        assertEquals("Bob", contact.get("firstname"));
        assertEquals("2025550199", contact.get("mobile_no"));
        assertEquals("SMS", shareTypeName(contact));

        FragmentContainerActivity done = start(confirmation);
        done.findViewById(R.id.tvCCSharedMSG).performClick();
        // Tapping the shared message closes the confirmation with result 10001; feeding that back
        // switches the dashboard to the contacts tab.
        assertEquals(10001, shadowOf(done).getResultCode());
        shadowOf(launch).receiveResult(confirmation, 10001, null);
        idleFor(100);
        assertTrue(shown(launch) instanceof ContactsFragment);
    }

    @Test
    public void shareByEmailConfirmsComposesTheMailAndMakesAContact() {
        LaunchActivity launch = dashboard("Work card");
        launch.findViewById(R.id.llEmail).performClick();
        Dialog sheet = shareSheet();
        type(sheet, R.id.etHomeFirstName, "Cleo");
        type(sheet, R.id.etHomeLastName, "Park");
        type(sheet, R.id.edtEmail, "cleo@example.com");
        sheet.findViewById(R.id.tvSend).performClick();

        Intent mail = nextStarted(launch);
        assertEquals(1012, shadowOf(launch).getNextStartedActivity().getIntExtra("from_fragment", 0));
        assertEquals("mailto:cleo@example.com", mail.getDataString());
        // The subject carries the user's name and a trailing space.
        assertEquals("Test User Digital Business Card (via Switchit) ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(deepLink() + "\n\nGlad we met", mail.getStringExtra(Intent.EXTRA_TEXT));

        Map<String, Object> contact = server.db.userByEmail(EMAIL).contacts.get(0);
        assertEquals("Cleo", contact.get("firstname"));
        assertEquals("cleo@example.com", contact.get("primary_email"));
        assertEquals("Email", shareTypeName(contact));
    }

    @Test
    public void theSmsSheetChecksTheNameThenThePhone() {
        LaunchActivity launch = dashboard("Work card");
        launch.findViewById(R.id.llSms).performClick();
        Dialog sheet = shareSheet();
        // "B" fails the name check, and the phone "12ab" is not checked yet, so only the name
        // shows an error.
        type(sheet, R.id.etHomeFirstName, "B");
        type(sheet, R.id.etHomeLastName, "Stone");
        type(sheet, R.id.etHomePhone, "12ab");
        sheet.findViewById(R.id.tvSend).performClick();
        assertEquals(launch.getString(R.string.et_error_sign_up_f_name), error(sheet, R.id.etHomeFirstName));
        assertNull(error(sheet, R.id.etHomePhone));

        // With a valid name the same phone now gets its error.
        type(sheet, R.id.etHomeFirstName, "Bob");
        sheet.findViewById(R.id.tvSend).performClick();
        assertEquals(launch.getString(R.string.et_error_sign_up_phone_number), error(sheet, R.id.etHomePhone));
        // Even after a pause the sheet stays open and the server gets no contact.
        idleFor(500);
        assertTrue(sheet.isShowing());
        assertTrue(server.db.userByEmail(EMAIL).contacts.isEmpty());
    }

    @Test
    public void shareThroughAnotherAppCopiesTheCardLinkAndOpensTheApp() {
        LaunchActivity launch = dashboard("Work card");
        shareVia(launch, "Twitter");

        String message = deepLink() + "\n\nGlad we met";
        // Sharing through another app first copies the full message to the clipboard.
        assertEquals(message, clipboard(launch));
        Intent tweet = shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // Twitter is opened with a view intent whose URL holds the greeting, the via name and the
        // deep link, unencoded.
        assertEquals("https://twitter.com/intent/tweet?text=Glad we met &via=Switchit&url=" + deepLink(), tweet.getDataString());

        shareVia(launch, "WhatsApp");
        Intent whatsApp = shadowOf(launch).getNextStartedActivity();
        // WhatsApp is targeted by package, with the message as EXTRA_TEXT.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(message, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theQrCodeShowsTheCardLinkServedByTheServer() throws Exception {
        LaunchActivity launch = dashboard("Work card");
        shareVia(launch, "QR Code");
        // The QR dialog sits in the activity's fragment manager under HomeFragment.TAG, unlike the
        // picker, which lives in the home fragment's child manager.
        QRCodeViewerDialog qr = (QRCodeViewerDialog) launch.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        Dialog dialog = qr.getDialog();
        // The progress bar disappears once the image is loaded, so its GONE state signals the
        // image is ready.
        waitUntil("the QR image", () -> dialog.findViewById(R.id.pbQRCode).getVisibility() == View.GONE);

        Bitmap image = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        // The ARGB pixels are read out and handed to ZXing as a luminance source, so the QR is
        // decoded from what is actually shown.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals(deepLink(), decoded);

        TextView link = dialog.findViewById(R.id.tvQRCodeLink);
        assertEquals(deepLink(), link.getText().toString());
        // Tapping the link copies it to the clipboard.
        link.performClick();
        assertEquals(deepLink(), clipboard(launch));
    }

    // ---- helpers ----

    /** A logged-in start with the user's cards (each greeting "Glad we met"), landing on the dashboard. */
    private LaunchActivity dashboard(String... cardNames) {
        user = logIn(EMAIL, "Secret#123");
        for (String name : cardNames) {
            // The request body is built by concatenation, so a name holding a quote or backslash
            // would produce invalid JSON.
            post("create_card", user.getToken(), "{\"card_id\":0,\"name\":\"" + name
                    + "\",\"greeting_message\":\"Glad we met\"}", SingleCardObject.class);
        }
        // Cards are created before the launch so the dashboard loads them on its first request.
        Activity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        LaunchActivity launch = start(nextStarted(splash));
        idleFor(100);
        return launch;
    }

    private String deepLink() {
        // Reads the first card's link from the server; with no cards, get(0) throws.
        return post("cards", user.getToken(), null, CardsList.class).getData().getCards().get(0).getDeepLink();
    }

    private static Fragment shown(LaunchActivity launch) {
        return launch.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void assertIntroScreen(Intent next) {
        assertEquals(LoginSignUpIntroContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000, next.getIntExtra("from_fragment", 0));
        // Logout must clear the stored access token to the empty string.
        assertEquals("", SharedPrefsHelper.get("userAccessToken", ""));
    }

    private static CardListDialog cardPicker(LaunchActivity launch) {
        Fragment home = shown(launch);
        CardListDialog[] picker = new CardListDialog[1];
        // The picker is a child fragment of the home fragment, which is captured before the wait.
        waitUntil("the card picker", () -> (picker[0] = (CardListDialog) home.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.TAG)) != null && picker[0].getDialog() != null);
        return picker[0];
    }

    /** The bottom sheet the home screen opens once the card is picked (a single card is picked by itself). */
    private static Dialog shareSheet() {
        // The sheet is taken as the latest dialog once it is a showing BottomSheetDialog.
        waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the share sheet's grid of other apps and taps the named one. */
    private static void shareVia(LaunchActivity launch, String name) {
        launch.findViewById(R.id.llShare).performClick();
        RecyclerView grid = shareSheet().findViewById(R.id.rvShareViaList);
        // The grid is expected to hold six entries before the named one is clicked.
        waitUntil("the share grid", () -> grid.getChildCount() == 6);
        clickText(grid, name);
        idleFor(100);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String error(Dialog dialog, int id) {
        CharSequence error = ((EditText) dialog.findViewById(id)).getError();
        // Answers null when no error is set, so tests can assert its absence.
        return error == null ? null : error.toString();
    }

    private static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Assumes something was copied; with an empty clipboard getPrimaryClip() gives null and
        // this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static String shareTypeName(Map<String, Object> contact) {
        // Follows card_share[0].share_via[0].share_type.share_type_name in the server's contact
        // record.
        Map<String, Object> share = ((List<Map<String, Object>>) contact.get("card_share")).get(0);
        Map<String, Object> via = ((List<Map<String, Object>>) share.get("share_via")).get(0);
        return (String) ((Map<String, Object>) via.get("share_type")).get("share_type_name");
    }

    private static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Answers null while no snackbar is attached to the window.
        return text == null ? null : text.getText().toString();
    }

    /** Clicks the nearest clickable view around the text view showing the text. */
    private static void clickText(View root, String text) {
        View[] found = new View[1];
        waitUntil("\"" + text + "\" on screen", () -> (found[0] = find(root, text)) != null);
        View view = found[0];
        // Climbs parents until a view with a click listener, stopping at a null parent so the
        // assertion below names the missing text.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue("no clickable \"" + text + "\"", view != null);
        view.performClick();
    }
}
