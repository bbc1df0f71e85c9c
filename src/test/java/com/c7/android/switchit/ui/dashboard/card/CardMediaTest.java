/*
 * Robolectric tests of the editor's theme, custom theme, font colours, header image and video,
 * logo and attachment, checked against the card JSON the server stub keeps and the bytes it serves
 * back. editor(subscriber) logs in, posts a card, can rewrite the stored configuration to
 * subscriber, and opens the card through the card list. It reuses click, dialog and filled from
 * AddEditCardFragmentTest. Picking media is done by answering the activity the last tap started:
 * pick() sends back a PictureSelector result, and the trimmer's result is handed back with
 * receiveResult. served() fetches uploaded URLs with OkHttp to compare bytes.
 */
package com.c7.android.switchit.ui.dashboard.card;

import static com.c7.android.switchit.ui.dashboard.card.AddEditCardFragmentTest.click;
import static com.c7.android.switchit.ui.dashboard.card.AddEditCardFragmentTest.dialog;
import static com.c7.android.switchit.ui.dashboard.card.AddEditCardFragmentTest.filled;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.purchase.PurchaseFragment;
import com.c7.android.switchit.ui.dialogs.AddAttachmentDialog;
import com.c7.android.switchit.ui.dialogs.AddLogoDialog;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.ui.dialogs.CardThemeListDialog;
import com.c7.android.switchit.ui.dialogs.ChooseFontColor;
import com.c7.android.switchit.ui.dialogs.ChooseTheme;
import com.c7.android.switchit.ui.dialogs.MediaSelectorDialog;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.view.CardDesignDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The card's look and media in the editor (AddEditCardFragment) against the stub server: themes, a custom theme,
 * font colours, header image and video, logo and attachment, and the subscription gates in front of them.
 */
public class CardMediaTest extends AppTestCase {

    /**
     * A separate login from the other test class, so the server records of the two classes never
     * mix.
     */
    private static final String EMAIL = "media@example.com";

    @Test
    public void themePickedFromTheDesignSheetIsSavedWithTheCard() {
        FragmentActivity dashboard = editor(false);
        RecyclerView themes = themeList(dashboard);
        // Four adapter items: an add tile at position 0 followed by three themes.
        assertEquals("the add tile and the three themes", 4, themes.getAdapter().getItemCount());
        click(themes.findViewHolderForAdapterPosition(2).itemView);
        save(dashboard);

        toast("Digital card update was successful.");
        // The tile at position 2 saves theme_id 2, and the card's embedded theme is named
        // "Forest".
        assertEquals(2, card().get("theme_id"));
        assertEquals("Forest", ((Map<?, ?>) card().get("theme")).get("name"));
        RecyclerView again = themeList(dashboard);
        // Reopening the list marks the saved theme's tile with the lightGray background.
        assertEquals(color(R.color.lightGray, dashboard),
                ((ColorDrawable) again.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
    }

    @Test
    public void designSheetOpenWhenTheScreenTurnsClosesAndOpensAgain() {
        FragmentActivity dashboard = editor(false);
        click(dashboard.findViewById(R.id.menu_card_theme));
        dialog(dashboard, CardDesignDialog.class);

        // Recreating the activity stands in for turning the screen while the design sheet is open.
        FragmentActivity turned = recreate(dashboard);
        idleFor(500);
        for (Fragment fragment : turned.getSupportFragmentManager().getFragments()) {
            // After the recreate, no CardDesignDialog is left behind without its editor.
            assertFalse("a sheet without its editor", fragment instanceof CardDesignDialog);
        }
        RecyclerView themes = themeList(turned);
        assertEquals("the add tile and the three themes", 4, themes.getAdapter().getItemCount());
    }

    @Test
    public void subscriberCreatesACustomThemeFromThreePickedColours() {
        FragmentActivity dashboard = editor(true);
        // Tile 0 is the add tile; its ChooseTheme dialog lives in the editor's child fragment
        // manager, hence childDialog.
        click(themeList(dashboard).findViewHolderForAdapterPosition(0).itemView);
        Dialog create = childDialog(dashboard, ChooseTheme.class);
        pickColor(create.findViewById(R.id.imgPrimary), 0x12, 0x34, 0x56);
        click(create.findViewById(R.id.btnYes));
        // Yes with only the primary colour picked shows a snackbar asking for the secondary colour
        // and keeps the dialog open.
        assertEquals("Select Secondary Color", snackbar(create));
        pickColor(create.findViewById(R.id.imgSecondary), 0xEE, 0xEE, 0xEE);
        pickColor(create.findViewById(R.id.imgSideBar), 0, 0, 0);
        click(create.findViewById(R.id.btnYes));

        waitUntil("the theme on the server", () -> !server.db.usersByEmail.get(EMAIL).themes.isEmpty());
        Map<String, Object> theme = server.db.usersByEmail.get(EMAIL).themes.get(0);
        // Each channel becomes two upper-case hex digits: 0x12, 0x34, 0x56 gives "#123456", 0xEE
        // three times gives "#EEEEEE", and zeros give "#000000".
        assertEquals("#123456 #EEEEEE #000000",
                theme.get("primary_color") + " " + theme.get("secondary_color") + " " + theme.get("sidebar_color"));
        RecyclerView themes = dialog(dashboard, CardThemeListDialog.class).findViewById(R.id.rvProfileList);
        // The theme list grows to 5 items: the add tile, three themes and the new one.
        waitUntil("the new theme listed", () -> themes.getAdapter() != null && themes.getAdapter().getItemCount() == 5);
        // The stored configuration now holds four themes, so the new theme was added to it as
        // well.
        assertEquals("the stored configuration's themes", 4, UserProfile.getAppConfigurationModel().getData().getThemes().size());

        // Position 4 is the new theme; saving sends the id the server gave it.
        click(themes.findViewHolderForAdapterPosition(4).itemView);
        save(dashboard);
        toast("Digital card update was successful.");
        assertEquals(theme.get("id"), card().get("theme_id"));
        assertEquals("#123456", ((Map<?, ?>) card().get("theme")).get("primary_color"));
    }

    @Test
    public void fontColoursPickedInTheirDialogAreSavedWithTheCard() {
        FragmentActivity dashboard = editor(false);
        design(dashboard, R.id.menu_card_add_font);
        Dialog fonts = dialog(dashboard, ChooseFontColor.class);
        pickColor(fonts.findViewById(R.id.imgPrimary), 0xFF, 0, 0);
        pickColor(fonts.findViewById(R.id.imgSecondary), 0, 0, 0x80);
        click(fonts.findViewById(R.id.btnYes));
        save(dashboard);

        toast("Digital card update was successful.");
        // Red 0xFF gives "#FF0000" and blue 0x80 gives "#000080".
        assertEquals("#FF0000", card().get("font_primary_color"));
        assertEquals("#000080", card().get("font_secondary_color"));
        design(dashboard, R.id.menu_card_add_font);
        Dialog again = dialog(dashboard, ChooseFontColor.class);
        // The reopened swatch shows the saved colour as an opaque ARGB int, 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) again.findViewById(R.id.imgPrimary).getBackground()).getColor());
    }

    @Test
    public void headerImageFromTheGalleryIsUploadedAndServedBack() throws IOException {
        FragmentActivity dashboard = editor(false);
        design(dashboard, R.id.menu_card_upload_image);
        // The second action of MediaSelectorDialog starts the picker that pick() answers.
        click(dialog(dashboard, MediaSelectorDialog.class).findViewById(R.id.tvActionSecond));
        File image = file("header.png", png());
        pick(dashboard, image, "image/png");

        toast("Image uploaded successfully");
        // The uploaded image is recorded as media_type 1, and the server serves back exactly the
        // picked PNG bytes.
        assertEquals(1, ((Number) media().get("media_type")).intValue());
        assertArrayEquals(png(), served(media().get("media_url")));
    }

    @Test
    public void subscribersVideoIsTrimmedThenUploaded() throws IOException {
        FragmentActivity dashboard = editor(true);
        design(dashboard, R.id.menu_card_upload_video);
        click(dialog(dashboard, MediaSelectorDialog.class).findViewById(R.id.tvActionSecond));
        // A subscriber's recording limit is 90 seconds, against 24 for a non-subscriber below.
        assertEquals(90, PictureSelectionConfig.getInstance().recordVideoSecond);
        File video = file("clip.mp4", new byte[4096]);
        DataSource source = DataSource.toDataSource(video.getPath());
        // The shadow retriever reports 30000 ms for the file, which the trimmer shows as "00:30".
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        // The shadow extractor is given one video track so that the trimmer can open the file.
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 320, 240), png());
        pick(dashboard, video, "video/mp4");

        // A picked video is not uploaded directly; it first starts the trimmer with its path and
        // the subscriber flag.
        Intent trim = nextStarted(dashboard);
        assertEquals(video.getPath(), trim.getStringExtra("EXTRA_VIDEO_PATH"));
        assertTrue(trim.getBooleanExtra("is_purchase", false));
        Activity trimmer = start(trim);
        assertEquals("Video length: 00:30", ((TextView) trimmer.findViewById(R.id.tvTrimLength)).getText().toString());
        click(trimmer.findViewById(R.id.btnTrimSave));
        waitUntil("the trimmed video", trimmer::isFinishing);
        // The trimmer finishes with result code 101 and the trimmed file's path, which are passed
        // back to the dashboard by hand.
        assertEquals(101, shadowOf(trimmer).getResultCode());
        Intent trimmed = shadowOf(trimmer).getResultIntent();
        shadowOf(dashboard).receiveResult(trim, 101, trimmed);

        toast("Video uploaded successfully");
        // The video is recorded as media_type 2, and the served bytes match the trimmed file
        // rather than the picked one.
        assertEquals(2, ((Number) media().get("media_type")).intValue());
        assertArrayEquals(Files.readAllBytes(Paths.get(trimmed.getStringExtra("trimmed_video_path"))),
                served(media().get("media_url")));
    }

    @Test
    public void trimmedVideoOfTenMegabytesGoesThroughTheCompressor() throws IOException {
        FragmentActivity dashboard = editor(false);
        design(dashboard, R.id.menu_card_upload_video);
        click(dialog(dashboard, MediaSelectorDialog.class).findViewById(R.id.tvActionSecond));
        // 10 * 1024 * 1024 = 10485760 bytes of zeros.
        File video = file("long.mp4", new byte[10 * 1024 * 1024]);
        pick(dashboard, video, "video/mp4");
        Intent trim = nextStarted(dashboard);
        // As a non-subscriber, the trimmer is started with is_purchase false.
        assertFalse(trim.getBooleanExtra("is_purchase", true));
        // The trimmer is skipped: its result is faked with the picked file as the trimmed path.
        shadowOf(dashboard).receiveResult(trim, 101, new Intent().putExtra("trimmed_video_path", video.getPath()));

        // A file this large is sent through the compressor first, which shows a ProgressDialog
        // while it works.
        ProgressDialog compressing = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Compressing Video...", shadowOf(compressing).getMessage().toString());
        toast("Video uploaded successfully");
        // The progress dialog is dismissed once the upload has completed.
        assertFalse(compressing.isShowing());
        // Only the length of the served file is compared with the picked file.
        assertEquals(video.length(), served(media().get("media_url")).length);
    }

    @Test
    public void nonSubscribersRecordingIsLimitedTo24SecondsAndOnlyMp4IsTaken() throws IOException {
        FragmentActivity dashboard = editor(false);
        design(dashboard, R.id.menu_card_upload_video);
        // The first action is the recording one; its limit is 24 seconds here.
        click(dialog(dashboard, MediaSelectorDialog.class).findViewById(R.id.tvActionFirst));
        assertEquals(24, PictureSelectionConfig.getInstance().recordVideoSecond);
        assertEquals(dashboard.getString(R.string.video_max_length_25_seconds),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // A 3gp file is picked, which is refused before any trimming.
        pick(dashboard, file("VID_1.3gp", new byte[4096]), "video/3gpp");

        assertEquals("Invalid video format! only MP4 video is supported", ShadowToast.getTextOfLatestToast());
        // No trimmer is started for the refused file, and half a second later the card still has
        // no media.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        idleFor(500);
        assertTrue(((List<?>) card().get("media")).isEmpty());
    }

    @Test
    public void subscriberUploadsResizesAndRemovesTheLogo() throws IOException {
        FragmentActivity dashboard = editor(true);
        click(dashboard.findViewById(R.id.llAddLogo));
        Dialog logo = dialog(dashboard, AddLogoDialog.class);
        // Yes before any file is picked only shows the empty-logo toast.
        click(logo.findViewById(R.id.btnYes));
        assertEquals(dashboard.getString(R.string.empty_logo_message), ShadowToast.getTextOfLatestToast());
        click(logo.findViewById(R.id.btnAddLogo));
        pick(dashboard, file("logo.png", png()), "image/png");
        assertEquals("logo.png", ((TextView) logo.findViewById(R.id.tvFileName)).getText().toString());
        // Medium size is stored as card_logo_size 50; large is stored as 75 below.
        logo.findViewById(R.id.rbMedium).performClick();
        click(logo.findViewById(R.id.btnYes));

        toast("Logo Uploaded Successfully.");
        String url = (String) card().get("card_logo");
        assertArrayEquals(png(), served(url));
        assertEquals(50, card().get("card_logo_size"));
        assertTrue(filled(dashboard, R.id.llAddLogo));

        click(dashboard.findViewById(R.id.llAddLogo));
        logo = dialog(dashboard, AddLogoDialog.class);
        // The dialog reopens with the uploaded file's name, so the size can be changed without
        // picking again.
        assertEquals("logo.png", ((TextView) logo.findViewById(R.id.tvFileName)).getText().toString());
        logo.findViewById(R.id.rbLarge).performClick();
        click(logo.findViewById(R.id.btnYes));
        toast("Logo Size Changed Successfully.");
        assertEquals(75, card().get("card_logo_size"));
        // Changing only the size keeps the same logo URL.
        assertEquals(url, card().get("card_logo"));

        click(dashboard.findViewById(R.id.llAddLogo));
        click(dialog(dashboard, AddLogoDialog.class).findViewById(R.id.btnRemoveLogo));
        // Removing the logo asks for confirmation, after which card_logo is an empty string.
        confirm();
        waitUntil("the logo row emptied", () -> !filled(dashboard, R.id.llAddLogo));
        assertEquals("", card().get("card_logo"));
    }

    @Test
    public void subscriberAttachesANamedDocumentAndRemovesIt() throws IOException {
        FragmentActivity dashboard = editor(true);
        // The read permission is granted first, so the tap starts the document chooser instead of
        // asking for permission.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(dashboard.findViewById(R.id.llAttachDocument));
        Dialog attach = dialog(dashboard, AddAttachmentDialog.class);
        click(attach.findViewById(R.id.btnAddAttachment));
        Intent chooser = nextStarted(dashboard);
        byte[] pdf = "%PDF-1.4 notes".getBytes();
        // The chosen document is a FileProvider content URI, which the editor has to read through
        // the content resolver.
        Uri document = FileProvider.getUriForFile(dashboard, "com.c7.android.switchit.provider", file("notes.pdf", pdf));
        // the provider's own descriptors cannot be closed on this JVM: its content is handed over as a stream
        shadowOf(dashboard.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(pdf));
        shadowOf(dashboard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals("notes.pdf", ((TextView) attach.findViewById(R.id.tvFileName)).getText().toString());
        TextView name = attach.findViewById(R.id.etDialogOneInput);
        // Two characters are refused with err_please_enter_valid_file_name; "Q3 notes" is accepted
        // and saved as file_name.
        name.setText("ab");
        click(attach.findViewById(R.id.btnYes));
        assertEquals(dashboard.getString(R.string.err_please_enter_valid_file_name), name.getError().toString());
        name.setText("Q3 notes");
        click(attach.findViewById(R.id.btnYes));

        waitUntil("the attachment row filled", () -> filled(dashboard, R.id.llAttachDocument));
        assertEquals("Q3 notes", card().get("file_name"));
        // The server serves back exactly the chosen PDF bytes.
        assertArrayEquals(pdf, served(card().get("attachment")));

        click(dashboard.findViewById(R.id.llAttachDocument));
        click(dialog(dashboard, AddAttachmentDialog.class).findViewById(R.id.btnRemoveAttachment));
        confirm();
        waitUntil("the attachment row emptied", () -> !filled(dashboard, R.id.llAttachDocument));
        // After the confirmed removal, attachment is an empty string and the row is no longer
        // filled.
        assertEquals("", card().get("attachment"));

        // a file whose name has no extension is uploaded as well
        click(dashboard.findViewById(R.id.llAttachDocument));
        attach = dialog(dashboard, AddAttachmentDialog.class);
        click(attach.findViewById(R.id.btnAddAttachment));
        chooser = nextStarted(dashboard);
        document = FileProvider.getUriForFile(dashboard, "com.c7.android.switchit.provider", file("CV", pdf));
        shadowOf(dashboard.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(pdf));
        shadowOf(dashboard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(document));
        ((TextView) attach.findViewById(R.id.etDialogOneInput)).setText("My CV");
        click(attach.findViewById(R.id.btnYes));
        waitUntil("the attachment row filled", () -> filled(dashboard, R.id.llAttachDocument));
        assertArrayEquals(pdf, served(card().get("attachment")));
    }

    @Test
    public void nonSubscribersLogoAttachmentAndCustomThemeOpenThePurchaseScreen() {
        FragmentActivity dashboard = editor(false);
        click(dashboard.findViewById(R.id.llAddLogo));
        Intent purchase = nextStarted(dashboard);
        assertEquals(1017, purchase.getIntExtra("from_fragment", 0));
        FragmentActivity container = start(purchase);
        idleFor(100);
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseFragment);
        // a purchase made there answers RESULT_OK, without picked media
        shadowOf(dashboard).receiveResult(purchase, Activity.RESULT_OK, null);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddEditCardFragment);

        click(dashboard.findViewById(R.id.llAttachDocument));
        assertEquals(1017, nextStarted(dashboard).getIntExtra("from_fragment", 0));
        // Even the add-theme tile is gated; the three ready-made themes are not.
        click(themeList(dashboard).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1017, nextStarted(dashboard).getIntExtra("from_fragment", 0));
    }

    // --- helpers ---

    /** Hands a picked file back to whoever started the picker, as PictureSelector does (a content URI as path). */
    private static void pick(FragmentActivity dashboard, File file, String mimeType) {
        // Must run right after the tap that started the picker, because it answers whatever
        // activity the dashboard started last.
        LocalMedia media = new LocalMedia();
        // The path is a content URI and the real path is the file on disk, the pair
        // PictureSelector hands back.
        media.setPath("content://media/external/file/1");
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        shadowOf(dashboard).receiveResult(nextStarted(dashboard), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    private static void toast(String text) {
        // Waits until this exact text is the latest toast, since uploads finish asynchronously.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a colour swatch and picks the colour in the ColorPickerDialog it opens. */
    private static void pickColor(View swatch, int red, int green, int blue) {
        click(swatch);
        // The colour picker is a plain dialog, so it is found as the latest shown dialog instead
        // of through a fragment manager.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.sbColorPickerRed)).setProgress(red);
        ((SeekBar) picker.findViewById(R.id.sbColorPickerGreen)).setProgress(green);
        ((SeekBar) picker.findViewById(R.id.sbColorPickerBlue)).setProgress(blue);
        // The picked colour is built from the three seek bars only when OK is pressed.
        picker.findViewById(R.id.btnColorPickerOk).performClick();
    }

    /** Yes on the confirmation the last tap opened. */
    private static void confirm() {
        // Lets the confirmation be shown before its positive button is looked up.
        idleFor(50);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A dialog the editor shows in its own fragment manager. */
    private static Dialog childDialog(FragmentActivity dashboard, Class<? extends DialogFragment> type) {
        // The editor's fragment is read at call time, so the editor must already be the fragment
        // in the container.
        Fragment editor = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Dialog[] found = new Dialog[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : editor.getChildFragmentManager().getFragments()) {
                // Keeps the last matching dialog and checks that it is showing only after the
                // loop, so an earlier instance does not stop the search.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    found[0] = ((DialogFragment) fragment).getDialog();
                }
            }
            return found[0] != null && found[0].isShowing();
        });
        return found[0];
    }

    private static String snackbar(Dialog dialog) {
        TextView[] text = new TextView[1];
        // The snackbar is added to the dialog's own view tree, so it is looked up there, and the
        // loop repeats until it appears.
        waitUntil("the snackbar", () -> (text[0] = dialog.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        return text[0].getText().toString();
    }

    private static File file(String name, byte[] bytes) throws IOException {
        // Written to the app's cache directory; a second call with the same name overwrites the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] png() throws IOException {
        // Read from a path relative to the working directory, so the tests must run from the
        // module directory.
        return Files.readAllBytes(Paths.get("src/main/res/drawable/ic_card_logo.png"));
    }

    /** The bytes the stub server serves at the URL. */
    private static byte[] served(Object url) throws IOException {
        // Fails on any status other than 200; the response is closed by try-with-resources after
        // the body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url((String) url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    private Map<?, ?> media() {
        List<?> media = (List<?>) card().get("media");
        // Returns an empty map when the card has no media, so its lookups give null.
        return media.isEmpty() ? Map.of() : (Map<?, ?>) media.get(0);
    }

    /** A logged-in user's card, made on the server, open in the editor; a subscriber when asked. */
    private FragmentActivity editor(boolean subscriber) {
        logIn(EMAIL, "Secret123!");
        // The card is posted after login and before launch, with an email so that the fetched card
        // marks the email row.
        post("create_card", UserProfile.getUserProfile().getToken(), "{\"card_id\":0,\"theme_id\":1,\"name\":\"Work card\","
                + "\"firstname\":\"Test\",\"lastname\":\"User\",\"email\":\"" + EMAIL + "\"}", Object.class);
        // The configuration is rewritten before launchApp, so the app starts out already as a
        // subscriber.
        if (subscriber) {
            String json = new Gson().toJson(UserProfile.getAppConfigurationModel())
                    .replace("\"is_subscribe\":0", "\"is_subscribe\":1");
            SharedPrefsHelper.put("configurationModel", ConfingData.class, new Gson().fromJson(json, ConfingData.class));
        }
        android.app.Activity splash = launchApp();
        // Same path as in AddEditCardFragmentTest: the splash finishes, the intent it started is
        // launched as the dashboard, and the first card in the list is opened.
        waitUntil("the version check", splash::isFinishing);
        FragmentActivity dashboard = start(nextStarted(splash));
        idleFor(500);
        click(dashboard.findViewById(R.id.menu_nav_my_card));
        RecyclerView cards = dialog(dashboard, CardListDialog.class).findViewById(R.id.rvProfileList);
        waitUntil("the card list", () -> cards.getAdapter() != null);
        idleFor(100);
        click(cards.findViewHolderForAdapterPosition(0).itemView);
        // The filled email row shows that the fetched card is in the editor.
        waitUntil("the fetched card", () -> filled(dashboard, R.id.llAddCardEmail));
        return dashboard;
    }

    /** The editor's design sheet -> one of its entries. */
    private static void design(FragmentActivity dashboard, int entry) {
        click(dashboard.findViewById(R.id.menu_card_theme));
        // Each design entry is reached by opening the sheet first, then tapping the entry inside
        // it.
        click(dialog(dashboard, CardDesignDialog.class).findViewById(entry));
    }

    private static RecyclerView themeList(FragmentActivity dashboard) {
        design(dashboard, R.id.add_theme);
        RecyclerView themes = dialog(dashboard, CardThemeListDialog.class).findViewById(R.id.rvProfileList);
        // Waits until position 0 has a view holder, because callers tap it or read it right away.
        waitUntil("the themes", () -> themes.findViewHolderForAdapterPosition(0) != null);
        return themes;
    }

    private static void save(FragmentActivity dashboard) {
        ViewGroup save = dashboard.findViewById(R.id.menu_card_save);
        // The tappable view is the last child of the save menu group.
        click(save.getChildAt(save.getChildCount() - 1));
    }

    private static int color(int id, FragmentActivity activity) {
        // Resolves the colour resource to an int so it can be compared with a ColorDrawable's
        // colour.
        return activity.getResources().getColor(id);
    }

    private Map<String, Object> card() {
        // JSON map of the only card this class posts for its user.
        return server.db.usersByEmail.get(EMAIL).cards.get(0).json;
    }
}
