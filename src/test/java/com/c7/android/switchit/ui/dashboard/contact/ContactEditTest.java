/*
 * Drives the contact form through its screens: each test shapes the stub server's contact maps,
 * opens the contacts tab, takes every intent a screen starts from that screen's shadow and runs it
 * with start, then fills fields and checks both what the screen shows and what the server stored.
 * The maps the tests hold are the server's own records: values written by a save are read back
 * from them. The form's result reaches the screen that opened it only through save, which relays
 * it. pick stands in for the picture selector, answerCameraRequest for the permission dialog, and
 * answerDialog types into the input dialogs for extra numbers and emails.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.overlaycamera.CameraOverlayActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Adding and editing a contact, its photo, a scanned business card and zooming a picture, from the contacts tab
 * against the stub server.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactEditTest extends ContactsTestCase {

    @Test
    public void addedContactIsSavedWithItsPhotoNumbersAndEmailsAndHeadsTheList() throws Exception {
        // Bob is added first, so the final check can see the new contact placed above an older
        // one.
        contact("Bob", "Jones", "2025550112");
        openContacts();
        Intent add = speedDial("Add new contact");
        // The form is told which screen opened it through this extra, and the speed dial's code
        // for it is 1014.
        assertEquals(1014, add.getIntExtra("from_fragment", 0));
        FragmentContainerActivity form = start(add);
        names(form, "Cid", "Brown");
        type(form, R.id.etContactCompanyName, "Acme");
        type(form, R.id.etAddContactPrimaryPhone, "2025550111");
        type(form, R.id.etPrimaryEmail, "cid@acme.com");
        type(form, R.id.etZipCode, "62701");
        type(form, R.id.etAddContactNotes, "Met at the fair");
        form.findViewById(R.id.ivAddNewMobileField).performClick();
        // The added number is typed without formatting, yet the row shows it as "+1 202-555-0199"
        // while the server gets "2025550199".
        answerDialog(form, R.id.etDialogPhone, "2025550199");
        form.findViewById(R.id.ivAddNewEmailField).performClick();
        answerDialog(form, R.id.etDialogOneInput, "cid@home.com");
        assertEquals("+1 202-555-0199\ncid@home.com", rows(form));
        // The picked bytes are kept so the upload can be compared byte for byte with what the
        // server holds.
        byte[] photo = pick(form, form.findViewById(R.id.ivAddConactProfileEdit), Color.RED);

        // save answers the server's first contact, and the field checks below prove that this is
        // Cid rather than Bob.
        Map<String, Object> cid = save(add, form, launch);
        assertEquals("Contact added successfully.", ShadowToast.getTextOfLatestToast());
        // Country "US", code "+1" and status 1 are never typed, so the form itself must supply
        // them.
        assertEquals(List.of("Cid", "Brown", "Acme", "US", "+1", "2025550111", "cid@acme.com", "62701", 1),
                List.of(cid.get("firstname"), cid.get("lastname"), cid.get("company"), cid.get("country_short_name"),
                        cid.get("country_code"), cid.get("mobile_no"), cid.get("primary_email"), cid.get("zipcode"),
                        cid.get("status")));
        assertEquals(Map.of("note", "Met at the fair"), cid.get("notes"));
        assertEquals("2025550199", first(cid, "contact_mobile_no").get("mobile_no"));
        assertEquals("cid@home.com", first(cid, "contact_email").get("email"));
        // The stored picture matches the picked PNG exactly, so the upload sends the file's bytes
        // unchanged.
        assertArrayEquals(photo, fetch((String) cid.get("profile_pic")));
        // The list reloads asynchronously after the result, so the order is polled rather than
        // read once.
        waitUntil("the new row on top", () -> "Cid Brown".equals(rowText(0)) && "Bob Jones".equals(rowText(1)));
    }

    @Test
    public void formRefusesAOneLetterNameABadZipCodeAndAPrimaryEmailRepeatedInTheExtraEmails() {
        openContacts();
        Intent add = speedDial("Add new contact");
        FragmentContainerActivity form = start(add);
        // A one-letter first name is rejected with the "required" message, not a length message.
        names(form, "A", "Brown");
        click(form, R.id.btnAddContactSave);
        assertEquals("First name is required", error(form, R.id.etAddContactFirstName));

        // Two letters pass the name check, and the earlier error must be cleared, not merely
        // hidden behind the zip error.
        names(form, "Al", "Brown");
        // The hyphen makes this zip code invalid, while "62701" passes below.
        type(form, R.id.etZipCode, "62-701");
        click(form, R.id.btnAddContactSave);
        assertNull(error(form, R.id.etAddContactFirstName));
        assertEquals("Please enter a valid zip code", error(form, R.id.etZipCode));

        type(form, R.id.etZipCode, "62701");
        // The email goes in as an extra first and then again as the primary, so the check compares
        // the primary against the extra list.
        form.findViewById(R.id.ivAddNewEmailField).performClick();
        answerDialog(form, R.id.etDialogOneInput, "al@acme.com");
        type(form, R.id.etPrimaryEmail, "al@acme.com");
        click(form, R.id.btnAddContactSave);
        assertEquals("This email is already the primary email", error(form, R.id.etPrimaryEmail));
        // Half a second gives any stray save time to finish; the form stays open and the server
        // still has no contact.
        idleFor(500);
        assertFalse(form.isFinishing());
        assertTrue(user.contacts.isEmpty());
    }

    /** A contact linked to a registered user: that user's number and email are shown locked. */
    @Test
    public void detailsEditIconSavesTheEditedContact() {
        Map<String, Object> ann = contact("Ann", "Smith", "2025550111");
        ann.put("company", "Acme");
        ann.put("contact_email", List.of(Map.of("id", 5, "email", "ann@home.com")));
        // Linking a registered user makes the form show that user's number and email, which are
        // not the contact's own "2025550111".
        ann.put("receiver_user_id", "77");
        ann.put("receiver_user", Map.of("email", "ann@acme.com", "profile_pic", "", "mobile_no", List.of(Map.of(
                "id", 1, "country_short_name", "US", "country_code", "+1", "mobile_no", "2025550123", "is_primary_no", 1))));
        openContacts();
        ContactDetailActivity details = openDetails(0);
        details.findViewById(R.id.ivActionContactEdit).performClick();
        Intent edit = nextStarted(details);
        FragmentContainerActivity form = start(edit);
        // The edit form loads asynchronously, so the fields are read only after the looper has
        // run.
        idleFor(500);
        assertEquals("Ann", text(form, R.id.etAddContactFirstName));
        assertEquals("2025550123", text(form, R.id.etAddContactPrimaryPhone));
        assertFalse(form.findViewById(R.id.etAddContactPrimaryPhone).isEnabled());
        assertEquals("ann@acme.com", text(form, R.id.etPrimaryEmail));
        assertFalse(form.findViewById(R.id.etPrimaryEmail).isEnabled());
        assertEquals("ann@home.com", rows(form));
        type(form, R.id.etContactTitle, "CTO");
        type(form, R.id.etContactCompanyName, "Globex");

        // The server's record after the save equals the map held here, because the server writes
        // into that very map.
        assertEquals(ann, save(edit, form, details));
        assertEquals("Contact updated successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("CTO", "Globex"), List.of(ann.get("title"), ann.get("company")));
        // The existing extra email keeps its id 5, so the edit must not resend it as a new entry.
        assertEquals(List.of(Map.of("id", 5, "email", "ann@home.com")), ann.get("contact_email"));
        // The details header reflects the edit only because save relays the form's result to it.
        assertEquals("CTO\nGlobex", text(details, R.id.ftvProfileTitleCompany));
    }

    @Test
    public void editOfAContactGoneFromTheServerShowsTheServersMessage() {
        contact("Ann", "Smith", "2025550111");
        openContacts();
        ContactDetailActivity details = openDetails(0);
        details.findViewById(R.id.ivActionContactEdit).performClick();
        FragmentContainerActivity form = start(nextStarted(details));
        // The contact disappears only after the form has opened, so the save request itself finds
        // nothing on the server.
        user.contacts.clear();
        form.findViewById(R.id.btnAddContactSave).performClick();
        waitUntil("the server's message", () -> "Contact not found.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save leaves the form open for another try.
        assertFalse(form.isFinishing());
    }

    @Test
    public void scannedCardContactIsConfirmedByEditingIt() throws IOException {
        Map<String, Object> card = server.db.newContact(user);
        // Status 2 marks the contact as a scanned card that still waits for confirmation.
        card.put("status", 2);
        card.put("full_contact_id", "fc-1");
        card.put("business_card_front_image_pic", server.storeFile("card.png", "image/png", png(Color.BLUE)));
        openContacts();
        // Tapping a status-2 row opens the edit form with a prompt instead of the details screen.
        rowView(0, R.id.llItemContactContainer).performClick();
        assertEquals("Confirm business card details", ShadowToast.getTextOfLatestToast());
        Intent edit = nextStarted(launch);
        FragmentContainerActivity form = start(edit);
        // A card contact's form hides the round profile photo.
        assertEquals(View.GONE, form.findViewById(R.id.rlProfileRound).getVisibility());
        names(form, "Dan", "Lee");

        assertEquals(card, save(edit, form, launch));
        // The save confirms the card: status goes from 2 to 1 and the typed names are stored.
        assertEquals(List.of(1, "Dan", "Lee"), List.of(card.get("status"), card.get("firstname"), card.get("lastname")));
        waitUntil("the confirmed row", () -> "Dan Lee".equals(rowText(0)));
    }

    @Test
    public void scanBusinessCardOpensTheOverlayCameraAndUploadsItsPicture() throws IOException {
        openContacts();
        tapSpeedDial("Scan business card");
        answerCameraRequest(false);
        // After a denial no activity is started and no contact is created.
        assertNull("a denial opens nothing", shadowOf(launch).getNextStartedActivity());
        assertEquals(0, list().getAdapter().getItemCount());
        tapSpeedDial("Scan business card");
        answerCameraRequest(true);
        Intent camera = nextStarted(launch);
        assertEquals(CameraOverlayActivity.class.getName(), camera.getComponent().getClassName());
        // The overlay camera runs and shows its capture button.
        assertTrue(start(camera).findViewById(R.id.img_capture).isShown());
        // The camera is a device: its picture comes back as the overlay hands it over.
        File picture = File.createTempFile("card", ".png");
        Files.write(picture.toPath(), png(Color.BLUE));
        // The capture comes back as a file path in the "img_capture" extra of the result.
        shadowOf(launch).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("img_capture", picture.getPath()));

        waitUntil("the upload", () -> !user.contacts.isEmpty());
        Map<String, Object> scanned = user.contacts.get(0);
        // A scanned upload creates a contact with status 2, which waits for confirmation.
        assertEquals(2, scanned.get("status"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch((String) scanned.get("business_card_front_image_pic")));
        waitUntil("the answer", () -> "Business card uploaded. Please confirm the contact's details."
                .equals(ShadowToast.getTextOfLatestToast()));
        // The list is reloaded through the screen's own refresh listener so that the uploaded card
        // appears as a row.
        fragment().onRefresh();
        waitUntil("the scanned row", () -> list().getAdapter().getItemCount() == 1
                && String.valueOf(rowText(0, R.id.tvItemContactTimeCard)).endsWith("Business Card Scanned"));
    }

    @Test
    public void photoIsChangedFromTheListRowAndTheDetailsHeader() throws Exception {
        Map<String, Object> ann = contact("Ann", "Smith", "2025550111");
        openContacts();
        // The camera icon on a list row opens the picker from the tab's activity itself.
        byte[] red = pick(launch, rowView(0, R.id.ivItemContactCamera), Color.RED);
        waitUntil("the answer", () -> "Contact image updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(red, fetch((String) ann.get("profile_pic")));
        waitUntil("the row's photo", () -> shows(rowView(0, R.id.ivItemContactContactPic), Color.RED));

        ContactDetailActivity details = openDetails(0);
        // The first URL is kept so the second upload can be detected by the URL changing.
        Object first = ann.get("profile_pic");
        byte[] blue = pick(details, details.findViewById(R.id.ftvChangeProfile), Color.BLUE);
        waitUntil("the second upload", () -> !first.equals(ann.get("profile_pic")));
        assertArrayEquals(blue, fetch((String) ann.get("profile_pic")));
        // The details header shows the new photo without being reopened.
        waitUntil("the header's photo", () -> shows(details.findViewById(R.id.acivProfilePic), Color.BLUE));
    }

    @Test
    public void detailsPhotoAndAScannedCardOpenZoomed() throws IOException {
        contact("Ann", "Smith", "2025550111").put("profile_pic", server.storeFile("ann.png", "image/png", png(Color.RED)));
        Map<String, Object> card = server.db.newContact(user);
        card.put("status", 2);
        card.put("business_card_front_image_pic", server.storeFile("card.png", "image/png", png(Color.BLUE)));
        openContacts();
        // The card contact is newer, so it heads the list and Ann sits at position 1.
        ContactDetailActivity details = openDetails(1);
        details.findViewById(R.id.acivProfilePic).performClick();
        FragmentContainerActivity zoom = start(nextStarted(details));
        assertEquals("Ann Smith", text(zoom, R.id.tvScreenTitle));
        waitUntil("the zoomed photo", () -> shows(zoom.findViewById(R.id.pvZoomImage), Color.RED));

        rowView(0, R.id.llItemContactContainer).performClick();
        FragmentContainerActivity form = start(nextStarted(launch));
        // Tapping the card image opens the zoom screen, and the form also shows the card picture.
        form.findViewById(R.id.ivAddContactCard).performClick();
        waitUntil("the card on the form", () -> shows(form.findViewById(R.id.ivAddContactCard), Color.BLUE));
        FragmentContainerActivity zoomedCard = start(nextStarted(form));
        assertEquals("Business card", text(zoomedCard, R.id.tvScreenTitle));
        waitUntil("the zoomed card", () -> shows(zoomedCard.findViewById(R.id.pvZoomImage), Color.BLUE));
    }

    /** Clicks the view and lets ButterKnife's debounce re-enable clicks. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(100);
    }

    private static void names(Activity form, String first, String last) {
        type(form, R.id.etAddContactFirstName, first);
        type(form, R.id.etAddContactLastName, last);
    }

    /**
     * Saves the form (the names are set), waits for it to close and hands its result to the screen that opened it;
     * answers the server's contact.
     */
    private Map<String, Object> save(Intent started, Activity form, Activity opener) {
        form.findViewById(R.id.btnAddContactSave).performClick();
        // The form finishes only after the server has answered, so finishing marks the end of the
        // save.
        waitUntil("the saved contact", form::isFinishing);
        // The result code and intent are read from the finished form's shadow and delivered with
        // the intent the opener started, which is how the opener can match them.
        shadowOf(opener).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The opener gets time to act on the result, for example by reloading before the server's
        // contact is read.
        idleFor(500);
        return user.contacts.get(0);
    }

    /** Types into the field of the shown input dialog and presses its OK. */
    private static void answerDialog(FragmentActivity activity, int field, String text) {
        // The dialog appears on a posted message, so the looper runs before it is searched for.
        idleFor(100);
        // If no dialog is showing, shownDialog answers null and this line throws.
        Dialog dialog = shownDialog(activity.getSupportFragmentManager()).getDialog();
        ((TextView) dialog.findViewById(field)).setText(text);
        // The second idle lets the dialog close and the form add the new row.
        dialog.findViewById(R.id.btnYes).performClick();
        idleFor(100);
    }

    private static DialogFragment shownDialog(FragmentManager manager) {
        // The search is depth first through each fragment's children; a DialogFragment that is not
        // showing is skipped without searching inside it.
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = fragment instanceof DialogFragment ? (DialogFragment) fragment
                    : shownDialog(fragment.getChildFragmentManager());
            if (found != null && found.getDialog() != null && found.getDialog().isShowing()) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the view, checks the picker it opens from the screen and hands back a picked picture of the colour as
     * PictureSelector does on Android 10+ (a media store address, the file in the real and compressed paths);
     * answers its bytes. PictureSelector ignores a start within 800 ms of its last one (a static time, faster than a
     * user taps): that time is forgotten first.
     */
    private static byte[] pick(Activity host, View tap, int color) throws IOException, ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so it is set with a null target.
        last.setLong(null, 0);
        tap.performClick();
        Intent picker = nextStarted(host);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        byte[] bytes = png(color);
        // The file lives in the app's cache directory, where the app can read it through the real
        // and compressed paths.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        // The one-item list is wrapped the way the selector returns its result, so the app's own
        // result parsing runs.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        return bytes;
    }

    private static byte[] png(int color) throws IOException {
        // A 64 by 64 image filled with one colour means any sampled pixel gives that colour,
        // including a scaled centre pixel.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = image.getGraphics();
        // The AWT constructor reads only the low 24 bits as RGB, so Color.RED (0xFFFF0000) becomes
        // (255, 0, 0) and alpha is dropped.
        paint.setColor(new java.awt.Color(color));
        paint.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws IOException {
        // A blocking request on a fresh client answers the body's bytes for comparison with the
        // uploaded PNG.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** Whether the image view shows a loaded picture of the colour at its centre. */
    private static boolean shows(View view, int color) {
        // Returning false until a bitmap arrives lets waitUntil keep polling while the image is
        // still loading.
        if (!(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        android.graphics.Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        // The pixel is compared as a full ARGB int, so only an opaque pixel of the colour matches.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == color;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> first(Map<String, Object> contact, String list) {
        // The named field must hold a non-empty list; otherwise this throws.
        return ((List<Map<String, Object>>) contact.get(list)).get(0);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // A null error means the field passed validation.
        return error == null ? null : error.toString();
    }

    /** The texts of the form's shown extra-number and extra-email rows, one per line. */
    private static String rows(Activity form) {
        StringBuilder texts = new StringBuilder();
        for (int list : new int[]{R.id.rvMobileNumber, R.id.rvEmail}) {
            RecyclerView rows = form.findViewById(list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Only visible laid-out rows count; a hidden row is left out.
                if (rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                    // The newline goes only between entries, so one row gives its text alone and
                    // none gives "".
                    texts.append(texts.length() == 0 ? "" : "\n")
                            .append(((TextView) rows.getChildAt(i).findViewById(R.id.stvMobileNumber)).getText());
                }
            }
        }
        return texts.toString();
    }

    /** Clicks the speed-dial item with the label (after opening the dial) and answers the activity it starts. */
    private Intent speedDial(String label) {
        tapSpeedDial(label);
        return nextStarted(launch);
    }

    private void tapSpeedDial(String label) {
        ViewGroup dial = launch.findViewById(R.id.fabScanCard);
        // The dial's last child is the button that opens it; the labelled items can be tapped only
        // after that.
        dial.getChildAt(dial.getChildCount() - 1).performClick();
        ArrayList<View> found = new ArrayList<>();
        dial.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches the label is clicked, so labels must be unique within
        // the dial.
        found.get(0).performClick();
    }

    /** Answers the app's CAMERA request as the system's permission dialog does. */
    private void answerCameraRequest(boolean granted) {
        // A permission request shows up as a started activity whose extras carry the requested
        // names.
        Intent dialog = shadowOf(launch).getNextStartedActivity();
        String[] names = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, names);
        if (granted) {
            // The permission is granted before the result arrives, so a later permission check by
            // the app already sees it.
            shadowOf(launch.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        shadowOf(launch).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idleFor(100);
    }

    private String rowText(int position) {
        return rowText(position, R.id.tvItemContactName);
    }

    private String rowText(int position, int id) {
        RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(position);
        // This answers null while the row is not laid out, so waitUntil conditions can poll it
        // safely.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
