/*
 * Checks the first-login path. The test stores a freshly signed-up user in SharedPrefsHelper the
 * way the sign-up screen does, launches the app and starts the wizard intent the splash produced.
 * It finds the photo page among the wizard's child fragments and answers the picture picker with a
 * file written to the cache directory. It then waits for the server user to record the upload and
 * downloads the stored URL to compare the bytes. Finally, tapping Skip must open LaunchActivity
 * flagged first_card and clear the first-login flag on the server and in preferences.
 */
package com.c7.android.switchit.ui.loginsignup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.SpalshActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.WizardFragment;
import com.c7.android.switchit.utils.UserProfile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Db;

/**
 * The one-time intro wizard, reached from the launcher by a logged-in user on first login with no cards:
 * profile photo upload, then Skip ends the wizard on the server and opens the dashboard's first card.
 */
public class IntroWizardTest extends AppTestCase {

    @Test
    public void wizardUploadsTheProfilePhotoAndSkipOpensTheFirstCard() throws IOException {
        firstLogin("ada@example.com");
        SpalshActivity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        Intent wizard = nextStarted(splash);
        // For this path the splash's intent must carry from_fragment 1007.
        assertEquals(1007, wizard.getIntExtra("from_fragment", 0));
        LoginSignUpIntroContainerActivity intro = start(wizard);
        // A one-element array lets the polling lambda hand back the page it found, since a lambda
        // cannot assign a local variable.
        View[] photoPage = new View[1];
        waitUntil("the wizard's photo page", () -> (photoPage[0] = photoPage(intro)) != null);

        photoPage[0].findViewById(R.id.ivWizardImage).performClick();
        // The image tap starts the picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The same start also shows up as the next plain started activity.
        assertEquals(pick.intent, shadowOf(intro).getNextStartedActivity());
        // The picker hands back what it picked as on Android 10+: a media store URI and the file's real path.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        Files.write(file.toPath(), photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath("content://media/external/images/media/1");
        // The picked media pairs a media store URI with the real path of the file just written.
        picked.setRealPath(file.getPath());
        picked.setMimeType("image/jpeg");
        // putIntentResult wraps the list as the picker's result intent, which is delivered with
        // RESULT_OK.
        shadowOf(intro).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));

        Db.User user = server.db.userByEmail("ada@example.com");
        // Each poll reads the same Db.User object, so the server must update that object's
        // profilePic.
        waitUntil("the upload", () -> !user.profilePic.isEmpty());
        assertArrayEquals(photo, download(user.profilePic));
        // The app's stored profile must come to hold the same URL the server recorded.
        waitUntil("the stored profile", () -> user.profilePic.equals(UserProfile.getUserProfile().getProfilePic()));

        idleFor(1000);
        intro.findViewById(R.id.tvNextStep).performClick();
        Intent next = nextStarted(intro);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard is asked to open the first card.
        assertTrue(next.getBooleanExtra("first_card", false));
        // Skip ended the wizard on the server for this user.
        assertEquals(0, user.isFirstLogin);
        assertEquals(0, SharedPrefsHelper.get("isLoginFirst", 1));
    }

    /** A user who signed up on this device and has not been through the wizard, stored as the sign-up screen does. */
    private void firstLogin(String email) {
        // Signs up through the API; the response's user is then stored under the same preference
        // keys the app reads.
        User user = post("signup", null, "{\"firstname\":\"Ada\",\"lastname\":\"Lovelace\",\"email\":\"" + email
                + "\",\"password\":\"Passw0rd!\"}", LoginResponse.class).getData().getUser();
        SharedPrefsHelper.put("userProfile", User.class, user);
        SharedPrefsHelper.put("isLoginFirst", user.getIsFirstLogin());
        SharedPrefsHelper.put("cardCount", user.getCardCount());
        SharedPrefsHelper.put("userAccessToken", user.getToken());
        // The configuration is fetched with the new token and stored as ConfingData.
        SharedPrefsHelper.put("configurationModel", ConfingData.class, post("configuration", user.getToken(), "{}", ConfingData.class));
    }

    private static View photoPage(LoginSignUpIntroContainerActivity intro) {
        // The wizard sits in the intro container, and its pages sit in the wizard's child fragment
        // manager.
        Fragment wizard = AccountTest.shown(intro);
        if (wizard instanceof OneTimeIntroWizardFragment) {
            for (Fragment page : wizard.getChildFragmentManager().getFragments()) {
                // The WizardFragment whose type_fragment argument is 1004 is taken as the photo
                // page; requireArguments throws for a WizardFragment that has no arguments.
                if (page instanceof WizardFragment && page.requireArguments().getInt("type_fragment") == 1004) {
                    // The page's view can still be null, in which case the poll simply tries
                    // again.
                    return page.getView();
                }
            }
        }
        return null;
    }

    private static byte[] download(String url) throws IOException {
        // A fresh client makes a plain GET, and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status other than 200 fails the test before the body is read.
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }
}
