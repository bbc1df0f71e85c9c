/*
 * Drives the card preview activity under Robolectric against a local HTTP server. Each test first
 * builds a card with makeCard, which creates it through the server API and then edits the server's
 * stored JSON. The test then reaches the preview by one route: the editor's Preview item, a deep
 * link resolved by openLink, or an admin card picked in My cards. It asserts on the rendered views
 * and on the intents, popups, dialogs and DownloadManager requests the activity produces. The app
 * loads cards and images asynchronously, so the tests wait with waitUntil and idleFor before
 * reading any view.
 */
package com.c7.android.switchit.ui.dashboard.cardpreview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.Theme;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.card.AddEditCardFragment;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.ZoomImageFragment;
import com.c7.android.switchit.videoplayer.JZMediaExo;
import com.c7.android.switchit.videoplayer.JzvdStd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.CardApi;

/**
 * The card preview (ProfilePreviewActivity) against the stub server: from the editor's Preview item, from a shared
 * card's link and from an admin card picked in My cards; saving the card's vCard, downloading its attachment,
 * zooming into its header picture and its header video.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfilePreviewActivityTest extends AppTestCase {

    /**
     * Viewer account for the shared-link tests. In the editor and admin tests it also owns the
     * card, so that card appears in its own My cards list.
     */
    private static final String EMAIL = "viewer@example.com";
    /**
     * Owner of the shared card, and the same address makeCard writes into the card's email field.
     */
    private static final String OWNER = "ada@example.com";

    @Test
    public void previewFromTheEditorShowsTheCard() throws IOException {
        // makeCard logs in as EMAIL, so the dashboard launched next belongs to the card's owner
        // and lists this card first.
        makeCard(EMAIL);
        FragmentActivity dashboard = dashboard();
        openMyCard(dashboard);
        click(dashboard.findViewById(R.id.menu_card_preview));
        // Robolectric records the requested activity instead of launching it, so the test takes
        // the captured intent and starts the preview itself.
        Intent intent = nextStarted(dashboard);
        assertTrue(intent.getBooleanExtra("isFromAddEdit", false));
        Activity preview = start(intent);

        // Worked example of the joined fields: the address line combines city "London" and zipcode
        // "SW1Y4" from makeCard, separated by two spaces.
        assertEquals("Ada Lovelace|Engineer|B-42|Analytical Engines|12 St James Sq|London  SW1Y4|ada@example.com",
                String.join("|", text(preview, R.id.tvProfileViewUserName), text(preview, R.id.tvProfileViewTitle),
                        text(preview, R.id.tvProfileViewBadgeNumber), text(preview, R.id.tvProfileCompanyName),
                        text(preview, R.id.tvProfileViewStreet), text(preview, R.id.tvProfileViewAddress),
                        text(preview, R.id.tvProfileViewEmail)));
        // The cast assumes the top bar background is a plain ColorDrawable; any other drawable
        // fails the test with a ClassCastException.
        assertEquals(0xFF43A047, ((ColorDrawable) preview.findViewById(R.id.rlProfileViewTopBar).getBackground()).getColor());
        ViewGroup sites = preview.findViewById(R.id.llWebsiteContainerView);
        assertEquals(2, sites.getChildCount());
        for (int i = 0; i < 2; i++) {
            // favicongrabber.com cannot be reached: each site keeps the tinted website icon
            assertNotNull(((TextView) sites.getChildAt(i)).getCompoundDrawables()[0]);
        }
        // The first row shows the address as stored, with no scheme added.
        assertEquals("acme.com", ((TextView) sites.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.llPreviewContainer)).getChildCount());
        // The card_logo_size of 50 set in makeCard must map to the _50sdp dimension for the logo
        // height.
        assertEquals(preview.getResources().getDimensionPixelSize(R.dimen._50sdp), preview.findViewById(R.id.ivLogo).getLayoutParams().height);
        // The attachment row is labelled with the card's file_name.
        assertEquals("Brochure", text(preview, R.id.tvViewAttachment));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.llDownloadAttachment).getVisibility());

        // a phone row -> the call/message popup -> "Voice call" dials that number
        TextView phone = (TextView) ((ViewGroup) preview.findViewById(R.id.llPhoneContainerView)).getChildAt(0);
        // The row comes from mobile_no's entry, country code "+1" plus "2025550143", and is shown
        // formatted with a space and dashes.
        assertEquals("+1 202-555-0143", phone.getText().toString());
        click(phone);
        // The popup is not part of the activity's view tree, so it is looked up through the
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first child of the popup content is taken to be the voice-call entry.
        click(((ViewGroup) popup.getContentView()).getChildAt(0));
        Intent dial = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI keeps the displayed formatting, spaces and dash included, rather than bare
        // digits.
        assertEquals("+1 202-555-0143", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void sharedCardLinkOpensTheCard() throws IOException {
        // The card belongs to OWNER, but EMAIL logs in next, so the preview opens another user's
        // card.
        CardApi.Card card = makeCard(OWNER);
        logIn(EMAIL, "Secret123!");
        // The preview starts from the link alone and fetches the card afterwards, which is why the
        // name is awaited before any other check.
        Activity preview = openLink(card.json.get("deepLink").toString());

        waitUntil("the fetched card", () -> text(preview, R.id.tvProfileViewUserName).equals("Ada Lovelace"));
        assertEquals("Analytical Engines", text(preview, R.id.tvProfileCompanyName));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.llContentContainer).getVisibility());
        // A viewer of someone else's card gets the "Save to contacts" row.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.llSaveToContact).getVisibility());
        // One phone row, from the single mobile_no entry.
        assertEquals(1, ((ViewGroup) preview.findViewById(R.id.llPhoneContainerView)).getChildCount());
        // a new card's body text reads on the body colour, "Save to contacts" on the bar colour, of every fixed theme
        int text = ((TextView) preview.findViewById(R.id.tvProfileCompanyName)).getCurrentTextColor();
        int save = ((TextView) preview.findViewById(R.id.tvSaveToContact)).getCurrentTextColor();
        for (Theme theme : UserProfile.getAppConfigurationModel().getData().getThemes()) {
            assertTrue(theme.getName(), ColorUtils.calculateContrast(text, Color.parseColor(theme.getSecondaryColor())) >= 4.5);
            // A theme with an empty side-bar colour uses its secondary colour for the bar, so the
            // check measures against that colour instead.
            String bar = Utils.isEmpty(theme.getSideBarColor()) ? theme.getSecondaryColor() : theme.getSideBarColor();
            assertTrue(theme.getName() + " bar", ColorUtils.calculateContrast(save, Color.parseColor(bar)) >= 4.5);
        }
    }

    @Test
    public void adminCardPickedInMyCardsOpensThePreview() throws IOException {
        CardApi.Card card = makeCard(EMAIL);
        // The server's stored card is edited directly. My cards fetches its list afterwards, so
        // the list already carries the admin flag.
        card.json.put("is_admin_card", 1);
        FragmentActivity dashboard = dashboard();
        click(dashboard.findViewById(R.id.menu_nav_my_card));
        click(firstCard(dashboard));

        Intent intent = nextStarted(dashboard);
        // Picking an admin card opens the preview rather than the editor, passing only the card's
        // uuid. The preview then fetches the card by that uuid.
        assertTrue(intent.getBooleanExtra("isAdminCard", false));
        assertEquals(card.uuid, intent.getStringExtra("card_uuid"));
        Activity preview = start(intent);
        waitUntil("the fetched card", () -> text(preview, R.id.tvProfileViewUserName).equals("Ada Lovelace"));
        assertEquals("Engineer", text(preview, R.id.tvProfileViewTitle));
    }

    @Test
    public void unknownLinksShowNoCard() {
        logIn(EMAIL, "Secret123!");
        // A /share/ path with no card behind it is still taken by the preview's intent filter,
        // where openLink asserts the match. The preview reports the failure in the address field,
        // trailing space included.
        Activity other = openLink(server.url("/share/1234"));
        assertEquals("Unable to find Card please try other link ", text(other, R.id.tvProfileViewAddress));

        Activity unknown = openLink(server.url("/vcard/no-such-card"));
        // The request has ended once the latest dialog is no longer showing. Only then are the
        // hidden content and the empty name meaningful.
        waitUntil("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, unknown.findViewById(R.id.llContentContainer).getVisibility());
        assertEquals("", text(unknown, R.id.tvProfileViewUserName));
    }

    @Test
    public void saveToContactsAndDownloadAttachmentFetchTheServersFiles() throws IOException {
        CardApi.Card card = makeCard(OWNER);
        logIn(EMAIL, "Secret123!");
        Activity preview = openLink(card.json.get("deepLink").toString());
        waitUntil("the fetched card", () -> text(preview, R.id.tvProfileViewUserName).equals("Ada Lovelace"));
        // WRITE_EXTERNAL_STORAGE is granted before any download click, so the permission step is
        // already satisfied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, Download lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());

        click(preview.findViewById(R.id.llSaveToContact));
        // This waits for the first DownloadManager request, the vCard.
        DownloadManager.Request vcf = request(preview, 1);
        String vcfUrl = card.json.get("vcf").toString();
        // The server hands out http URLs, but the app downloads over https, so the expected URI is
        // rewritten to match.
        assertEquals(vcfUrl.replace("http://", "https://"), shadowOf(vcf).getUri().toString());
        // The vCard is saved under SwitchIt-Contacts and named after the card's uuid.
        assertTrue(shadowOf(vcf).getDestination().getPath().endsWith("/SwitchIt-Contacts/" + card.uuid + ".vcf"));
        // The shadowed DownloadManager fetches nothing, so the test downloads the same URL over
        // plain http to check the server's content.
        String vcard = new String(get(vcfUrl));
        // vCard 3.0 uses CRLF line ends. N lists the family name first, then the given name, with
        // empty slots for the other name parts.
        assertTrue(vcard, vcard.startsWith("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lovelace;Ada;;;\r\nFN:Ada Lovelace\r\n"));
        // In TEL the country code and number are joined as bare digits, unlike the formatted row
        // on screen.
        assertTrue(vcard, vcard.contains("ORG:Analytical Engines\r\nTITLE:Engineer\r\nTEL;TYPE=CELL:+12025550143\r\n"));

        click(preview.findViewById(R.id.llDownloadAttachment));
        // The attachment is the second request, so n is 2 and its shadow index is 1.
        DownloadManager.Request attachment = request(preview, 2);
        String attachmentUrl = card.json.get("attachment").toString();
        assertEquals(attachmentUrl.replace("http://", "https://"), shadowOf(attachment).getUri().toString());
        // The destination file is named from file_name "Brochure" with a .pdf extension, under
        // SwitchIt-Attachments.
        assertTrue(shadowOf(attachment).getDestination().getPath().endsWith("/SwitchIt-Attachments/Brochure.pdf"));
        assertArrayEquals(PDF, get(attachmentUrl));

        // the download ends: "View" opens the file through the app's FileProvider
        shadowOf(attachment).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The shadow numbers requests from 0, so id 1L is the attachment's download, not the
        // vCard's.
        preview.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        // Gives the app's completion receiver time to run and show its dialog.
        idleFor(100);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = nextStarted(preview);
        // The file is offered through a content URI from the app's FileProvider authority, not as
        // a raw file path.
        assertEquals("com.c7.android.switchit.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/SwitchIt-Attachments/Brochure.pdf"));
    }

    @Test
    public void attachmentNameLeavingTheFolderIsNotDownloaded() throws IOException {
        CardApi.Card card = makeCard(OWNER);
        // "../../Brochure" would place the file two folders above SwitchIt-Attachments.
        card.json.put("file_name", "../../Brochure");
        logIn(EMAIL, "Secret123!");
        Activity preview = openLink(card.json.get("deepLink").toString());
        waitUntil("the fetched card", () -> text(preview, R.id.tvProfileViewUserName).equals("Ada Lovelace"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(preview.findViewById(R.id.llDownloadAttachment));
        idleFor(100);
        // idleFor gives the click time to queue a request if one were going to be made. Zero
        // requests means the download was refused.
        assertEquals(0, shadowOf((DownloadManager) preview.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void tapOnTheHeaderPictureZoomsIntoIt() throws IOException {
        CardApi.Card card = makeCard(OWNER);
        logIn(EMAIL, "Secret123!");
        Activity preview = openLink(card.json.get("deepLink").toString());
        waitUntil("the fetched card", () -> text(preview, R.id.tvProfileViewUserName).equals("Ada Lovelace"));

        click(preview.findViewById(R.id.ivProfileViewTopImage));
        Intent intent = nextStarted(preview);
        // The test checks that, with this extra, FragmentContainerActivity shows
        // ZoomImageFragment.
        assertEquals(1013, intent.getIntExtra("from_fragment", 0));
        FragmentContainerActivity zoom = start(intent);
        idleFor(100);
        assertTrue(zoom.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ZoomImageFragment);
        // The zoom screen's title is the card's name, "Work card" from makeCard.
        assertEquals("Work card", text(zoom, R.id.tvScreenTitle));
        // The picture loads asynchronously, so the test waits until the zoom view has a drawable.
        waitUntil("the picture", () -> ((android.widget.ImageView) zoom.findViewById(R.id.pvZoomImage)).getDrawable() != null);
    }

    @Test
    public void headerVideoIsSetUpToPlay() throws IOException {
        CardApi.Card card = makeCard(OWNER);
        // These bytes are not a real video. The test only needs the player to reach the preparing
        // state, never to decode.
        byte[] bytes = "not decoded here".getBytes();
        String video = server.storeFile("intro.mp4", "video/mp4", bytes);
        // This media list replaces makeCard's header picture with one video item, which is why the
        // top image is expected to be GONE.
        card.json.put("media", List.of(Map.of("id", 2, "card_id", card.id, "media_type", 2, "status", 1,
                "media_mime_type", "video/mp4", "media_url", video)));
        logIn(EMAIL, "Secret123!");
        Activity preview = openLink(card.json.get("deepLink").toString());
        waitUntil("the fetched card", () -> text(preview, R.id.tvProfileViewUserName).equals("Ada Lovelace"));

        JzvdStd player = preview.findViewById(R.id.vvProfileViewVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.ivProfileViewTopImage).getVisibility());
        // the card's video, or its copy in the video cache once the cache has fetched it
        String url = player.jzDataSource.getCurrentUrl().toString();
        // The URL is either the server's URL or a local cached file. In the cached case, the
        // file's bytes must equal the bytes stored on the server.
        assertTrue(url, url.equals(video) || Arrays.equals(bytes, Files.readAllBytes(Paths.get(Uri.parse(url).getPath()))));
        assertTrue(player.mediaInterface instanceof JZMediaExo);
        // The preparing state means playback was started on the ExoPlayer-backed media interface
        // and is still loading.
        assertEquals(JzvdStd.STATE_PREPARING, player.state);
    }

    // --- helpers ---

    private static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes();

    /** A card of the user of this email (logged in here), filled on the server with a header picture, logo and attachment. */
    private CardApi.Card makeCard(String email) throws IOException {
        // mobile_no is a JSON string nested inside the JSON body, so its quotes are escaped twice.
        String token = logIn(email, "Secret123!").getToken();
        post("create_card", token, "{\"card_id\":0,\"theme_id\":2,\"name\":\"Work card\",\"firstname\":\"Ada\","
                + "\"lastname\":\"Lovelace\",\"title\":\"Engineer\",\"badge_number\":\"B-42\",\"company\":\"Analytical Engines\","
                + "\"street\":\"12 St James Sq\",\"city\":\"London\",\"zipcode\":\"SW1Y4\","
                + "\"web_address\":\"acme.com,https://engines.org/about\",\"email\":\"ada@example.com\","
                + "\"social_url\":[{\"social_id\":3,\"url\":\"in/ada\"},{\"social_id\":2,\"url\":\"ada\"}],"
                + "\"mobile_no\":\"[{\\\"country_code\\\":\\\"+1\\\",\\\"country_short_name\\\":\\\"US\\\","
                + "\\\"mobile_no\\\":\\\"2025550143\\\"}]\"}", Object.class);
        // cards.get(0) is the new card only while this user has no earlier card on the server.
        CardApi.Card card = server.db.usersByEmail.get(email).cards.get(0);
        // Media, attachment and logo are patched onto the stored JSON after creation. They reach
        // the app only through its next fetch of the card.
        card.json.put("media", List.of(Map.of("id", 1, "card_id", card.id, "media_type", 1, "status", 1,
                "media_mime_type", "image/png", "media_url", server.storeFile("header.png", "image/png", png()))));
        card.json.put("attachment", server.storeFile("brochure.pdf", "application/pdf", PDF));
        card.json.put("file_name", "Brochure");
        card.json.put("card_logo", server.storeFile("logo.png", "image/png", png()));
        // This value is checked against the _50sdp logo height in the editor-preview test.
        card.json.put("card_logo_size", 50);
        return card;
    }

    /** The logged-in user's dashboard, from the launcher. */
    private FragmentActivity dashboard() {
        Activity splash = launchApp();
        // The splash activity finishes once its version check is done, then requests the
        // dashboard, which is started from that intent.
        waitUntil("the version check", splash::isFinishing);
        FragmentActivity dashboard = start(nextStarted(splash));
        idleFor(500);
        return dashboard;
    }

    /** My cards -> the first card, in the editor once fetched. */
    private static void openMyCard(FragmentActivity dashboard) {
        click(dashboard.findViewById(R.id.menu_nav_my_card));
        click(firstCard(dashboard));
        // The editor must be shown and resumed before its Preview menu item is clicked.
        waitUntil("the editor", () -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown instanceof AddEditCardFragment && shown.isResumed();
        });
        idleFor(500);
    }

    /** The first row of the card list dialog, once its cards are listed. */
    private static View firstCard(FragmentActivity dashboard) {
        // A one-element array lets the lambda hand the found dialog fragment back to the caller.
        CardListDialog[] list = new CardListDialog[1];
        waitUntil("the card list", () -> dashboard.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CardListDialog && (list[0] = (CardListDialog) f).getDialog() != null));
        RecyclerView cards = list[0].getDialog().findViewById(R.id.rvProfileList);
        // The RecyclerView fills only after the cards are fetched, so the test waits for a first
        // row.
        waitUntil("the cards", () -> cards.getChildCount() > 0);
        idleFor(100);
        return cards.getChildAt(0);
    }

    /** Opens a link the way the system does: the activity whose intent filter takes it. */
    private Activity openLink(String url) {
        // BROWSABLE is added as a browser adds it, so only activities whose filters accept
        // browsable links can match.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity takes " + url, target);
        // Making the intent explicit ensures start launches exactly the resolved activity.
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return start(link);
    }

    /** The n-th request handed to DownloadManager (the shadow numbers them from 0). */
    private static DownloadManager.Request request(Activity activity, int n) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // n counts from 1. The helper waits for at least n requests, then reads the shadow's index
        // n - 1.
        waitUntil("download " + n, () -> shadowOf(manager).getRequestCount() >= n);
        return shadowOf(manager).getRequest(n - 1);
    }

    private static byte[] get(String url) throws IOException {
        // try-with-resources closes the response, releasing its connection even when an assertion
        // fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // The URL is passed as the failure message, so a non-200 answer shows which file
            // failed.
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    private static void click(View view) {
        idleFor(50);
        // performClick returns false when the view has no click listener, so a missing handler
        // fails the test here.
        assertTrue(view.performClick());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static byte[] png() throws IOException {
        // A new BufferedImage is zero-filled, so this encodes a 32×32 black PNG: enough for image
        // decoding, with no content to compare.
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
