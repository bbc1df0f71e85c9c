/*
 * Drives the settings screen against the stub server. Each test logs in, opens Settings through
 * SettingsTestCase, edits the profile, picture or phone, and then checks both the screen and the
 * server's stored user. dialog() finds dialogs by returning the first DialogFragment in the
 * activity's fragment manager, and type and tap fill them in. The picture tests write a PNG to
 * disk with java.awt, hand it back through the picker's result intent, and read the uploaded bytes
 * from the server. The update test changes the stub's version numbers between checks.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.home.HomeFragment;
import com.c7.android.switchit.utils.UserProfile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import stubserver.Db;

/**
 * Settings from the drawer: the profile, picture, name, phone, FAQs and the update check, each against the stub
 * server.
 */
public class SettingFragmentTest extends SettingsTestCase {

    @Test
    public void showsTheServersProfile() {
        logIn(EMAIL, "Secret#123");
        // The name is changed on the server after login, so the name shown proves the screen
        // fetched the profile rather than reusing what login stored.
        server.db.userByEmail(EMAIL).firstname = "Annie";
        openSettings();
        assertEquals("Name\nAnnie User", text(R.id.tvSettingUserName));
        assertEquals("Email\n" + EMAIL, text(R.id.tvSettingEmail));
        // The stored ten digits are shown with a country prefix and dashes.
        assertEquals("Phone Number\n+1 202-555-0143", text(R.id.tvSettingPhone));
        // The fetched profile is also written to UserProfile.
        assertEquals("Annie", UserProfile.getUserProfile().getFirstname());

        // Going back from settings puts HomeFragment in the dashboard's container again.
        launch.onBackPressed();
        idleFor(100);
        assertTrue(launch.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    /** The picker itself is the library's screen: the tap opens it, its result comes back as PictureSelector hands it over. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsUploadedAndShown() throws Exception {
        logIn(EMAIL, "Secret#123");
        openSettings();
        // A 64x64 solid red PNG. The upload is compared with this file byte for byte, so it must
        // stay below the size that triggers recompression.
        File picture = File.createTempFile("picked", ".png");
        BufferedImage red = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = red.getGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 64, 64);
        ImageIO.write(red, "png", picture);
        pick(picture);

        Db.User user = server.db.userByEmail(EMAIL);
        // Waits until the server holds a picture URL and the local profile holds the same one.
        waitUntil("the stored profile", () -> !user.profilePic.isEmpty()
                && user.profilePic.equals(UserProfile.getUserProfile().getProfilePic()));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(user.profilePic));
        ImageView shown = launch.findViewById(R.id.ivSettingProfile);
        // Passes once the image has loaded into the view and its centre pixel at 32,32 is red.
        waitUntil("the picture on screen", () -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(32, 32) == Color.RED);
    }

    /** A pick of 1 MiB or more is recompressed into a smaller JPEG before it is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bigPictureIsUploadedAsACompressedJpeg() throws Exception {
        logIn(EMAIL, "Secret#123");
        openSettings();
        File picture = File.createTempFile("big", ".png");
        // Random pixels defeat PNG compression, so the file reaches at least 1 MiB. Seed 7 makes
        // the file the same on every run.
        BufferedImage noise = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 1000; x++) {
            for (int y = 0; y < 1000; y++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(noise, "png", picture);
        assertTrue(picture.length() >= 1024 * 1024);
        pick(picture);

        Db.User user = server.db.userByEmail(EMAIL);
        waitUntil("the stored profile", () -> !user.profilePic.isEmpty());
        byte[] uploaded = fetch(user.profilePic);
        // The upload must be smaller than the picked file and must begin with the JPEG start bytes
        // FF D8.
        assertTrue(uploaded.length < picture.length());
        assertArrayEquals("a JPEG", new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(uploaded, 2));
    }

    /** Taps the photo, then hands the file back as the picker does on Android 10+ (media store URI, real path, compressed copy). */
    private void pick(File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        launch.findViewById(R.id.tvAddPhoto).performClick();
        // The tap only starts the library's picker activity; the test never runs it.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity",
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // The result goes straight to the fragment's onActivityResult with request code 120, and
        // PictureSelector.putIntentResult builds the data from the single media item.
        settings.onActivityResult(120, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    @Test
    public void nameEditIsSaved() {
        logIn(EMAIL, "Secret#123");
        openSettings();
        tapEnd(R.id.tvSettingUserName);
        // The name dialog, opened by the icon at the row's edge.
        DialogFragment dialog = dialog();
        type(dialog, R.id.etDialogNameFirst, "Anna");
        type(dialog, R.id.etDialogNameLast, "Smith");
        tap(dialog, R.id.btnYes);
        waitUntil("the new name", () -> text(R.id.tvSettingUserName).equals("Name\nAnna Smith"));
        Db.User user = server.db.userByEmail(EMAIL);
        assertEquals("Anna Smith", user.firstname + " " + user.lastname);
        // The stored phone number is unchanged after the name edit.
        assertEquals("2025550143", user.mobileNumbers.get(0).get("mobile_no"));
    }

    @Test
    public void phoneEditIsSaved() {
        logIn(EMAIL, "Secret#123");
        openSettings();
        tapEnd(R.id.tvSettingPhone);
        DialogFragment dialog = dialog();
        // The phone dialog hides its No button.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.btnNo).getVisibility());
        // Five digits are refused on the field itself, before any request goes out.
        type(dialog, R.id.etDialogPhone, "12345");
        tap(dialog, R.id.btnYes);
        assertEquals("Please enter a valid phone number",
                ((EditText) dialog.getDialog().findViewById(R.id.etDialogPhone)).getError().toString());

        type(dialog, R.id.etDialogPhone, "2025550199");
        tap(dialog, R.id.btnYes);
        waitUntil("the new number", () -> text(R.id.tvSettingPhone).equals("Phone Number\n+1 202-555-0199"));
        assertEquals("2025550199", server.db.userByEmail(EMAIL).mobileNumbers.get(0).get("mobile_no"));
    }

    /** Without a stored number a name edit first asks for the compulsory phone, then saves both. */
    @Test
    public void nameEditWithoutPhoneAsksForItFirst() {
        logIn(EMAIL, "Secret#123");
        Db.User user = server.db.userByEmail(EMAIL);
        // With the numbers removed on the server, the settings screen shows its no-number text.
        user.mobileNumbers.clear();
        openSettings();
        assertEquals("Phone Number\nNo number was found", text(R.id.tvSettingPhone));
        tapEnd(R.id.tvSettingUserName);
        DialogFragment names = dialog();
        type(names, R.id.etDialogNameFirst, "Anna");
        tap(names, R.id.btnYes);
        DialogFragment[] phone = new DialogFragment[1];
        // Polls until a dialog other than the names one appears; the one-element array lets the
        // lambda keep what it found.
        waitUntil("the phone dialog", () -> (phone[0] = dialog()) != null && phone[0] != names);
        type(phone[0], R.id.etDialogPhone, "2025550177");
        tap(phone[0], R.id.btnYes);
        waitUntil("the saved profile", () -> !user.mobileNumbers.isEmpty());
        // Only the first name was typed, so the last name stays as stored.
        assertEquals("Anna User", user.firstname + " " + user.lastname);
        waitUntil("the new name", () -> text(R.id.tvSettingUserName).equals("Name\nAnna User"));
    }

    @Test
    public void faqsOpenTheConfiguredPage() throws Exception {
        logIn(EMAIL, "Secret#123");
        openSettings();
        launch.findViewById(R.id.tvSettingFaqs).performClick();
        FragmentContainerActivity container = start(nextStarted(launch));
        idleFor(500);
        String url = server.url("/pages/faq");
        // The WebView loads the stub server's FAQ page, and that page contains FAQs.
        assertEquals(url, shadowOf((WebView) container.findViewById(R.id.wvWebView)).getLastLoadedUrl());
        assertTrue(new String(fetch(url)).contains("FAQs"));
    }

    @Test
    public void updateCheckShowsTheServersThreeAnswers() {
        logIn(EMAIL, "Secret#123");
        openSettings();
        // With the stub's default versions the app is current, and the dialog shows a single OK
        // button.
        assertEquals("OK: You have the latest version.", checkForUpdate(true));
        // A higher latest version makes the check offer both Update and Ignore.
        server.latestVersionCode = 113;
        assertEquals("Update/Ignore: A new version of the app is available.", checkForUpdate(true));
        // With the minimum also at 113, the check answers with Update alone, and this time the
        // test taps it.
        server.minimumVersionCode = 113;
        assertEquals("Update: This version is no longer supported. Please update the app to continue.",
                checkForUpdate(false));
        Intent store = shadowOf(launch).getNextStartedActivity();
        // Update opens the market URI for this package.
        assertEquals("market://details?id=com.c7.android.switchit", store.getDataString());
    }

    /** Taps "Check for update" and answers the dialog as "buttons: message"; then closes it or taps its Update. */
    private String checkForUpdate(boolean close) {
        launch.findViewById(R.id.tvSettingUpdate).performClick();
        waitUntil("the answer", () -> dialog() != null);
        Dialog dialog = dialog().getDialog();
        TextView yes = dialog.findViewById(R.id.btnYes);
        TextView no = dialog.findViewById(R.id.btnNo);
        // Builds the answer as, for example, "Update/Ignore: A new version ..."; the No button's
        // text is added only while that button is visible.
        String answer = yes.getText() + (no.getVisibility() == View.VISIBLE ? "/" + no.getText() : "") + ": "
                + ((TextView) dialog.findViewById(R.id.tvDialogContent)).getText();
        // Closing waits until no dialog is left, so the next check's wait can't find this one.
        if (close) {
            dialog().dismiss();
            waitUntil("the dialog to close", () -> dialog() == null);
        } else {
            tap(dialog(), R.id.btnYes);
        }
        return answer;
    }
}
