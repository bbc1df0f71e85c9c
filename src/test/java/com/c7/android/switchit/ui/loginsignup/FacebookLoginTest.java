/*
 * Walks Facebook log-in on the login screen in three stages within one test: an SDK login that
 * fails, a granted login with email refused, and a granted login with email. The @Config
 * instruments GraphRequest so that GraphMe replaces executeAsync and posts the static profile to
 * the request's callback on the main looper. The test sets GraphMe.profile only before the stage
 * that needs it. The stages call LoginFragment.onSuccess directly with LoginResult objects built
 * from token(). After each stage the test checks the fragment shown, the stored access token and
 * server.db.
 */
package com.c7.android.switchit.ui.loginsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;


import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.SpalshActivity;
import com.c7.android.switchit.ui.loginsignup.login.LoginFragment;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.util.Set;

import stubserver.Db;

/**
 * Facebook log-in from the login screen. There are no Facebook servers here: the SDK's own login runs until the
 * Facebook app answers it with a connection failure; a granted login is handed to the screen's callback as the SDK
 * hands it, and the Graph "me" profile comes from {@link GraphMe}. The app's own facebook request is real.
 */
@Config(instrumentedPackages = "com.facebook.GraphRequest", shadows = FacebookLoginTest.GraphMe.class)
public class FacebookLoginTest extends AppTestCase {

    @Test
    public void facebookErrorStoresNothingAndAGrantedLoginSignsUpOnTheServer() throws JSONException {
        SpalshActivity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        LoginSignUpIntroContainerActivity intro = start(nextStarted(splash));
        intro.findViewById(R.id.btnIntroLSLogin).performClick();
        waitUntil("the login screen", () -> AccountTest.shown(intro) instanceof LoginFragment);
        // The fragment is kept because later stages call its onSuccess directly.
        LoginFragment login = (LoginFragment) AccountTest.shown(intro);

        // The SDK's login: FacebookActivity asks the Facebook app, which cannot reach its servers.
        intro.findViewById(R.id.tvFBLogin).performClick();
        // Robolectric records the SDK's start-for-result instead of launching it, so the test
        // takes the intent and builds FacebookActivity itself.
        ShadowActivity.IntentForResult sdkLogin = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), sdkLogin.intent.getComponent().getClassName());
        ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class, sdkLogin.intent);
        // Set before setup, so that FacebookActivity sees the intro activity as its caller, as it
        // would when started for a result.
        shadowOf(controller.get()).setCallingActivity(intro.getComponentName());
        FacebookActivity facebook = controller.setup().get();
        // FacebookActivity in turn starts the Facebook app, identified by its package, for a
        // result.
        Intent facebookApp = shadowOf(facebook).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.katana", facebookApp.getComponent().getPackageName());
        // The Facebook app's answer: canceled, with connection-failure extras; FacebookActivity
        // then finishes.
        shadowOf(facebook).receiveResult(facebookApp, Activity.RESULT_CANCELED, new Intent()
                .putExtra("error_code", "CONNECTION_FAILURE").putExtra("error_message", "No connection"));
        assertTrue(facebook.isFinishing());
        // Delivers FacebookActivity's result code and intent back to the intro activity, as the
        // system would.
        shadowOf(intro).receiveResult(sdkLogin.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        idleFor(500);
        assertTrue(AccountTest.shown(intro) instanceof LoginFragment);
        assertEquals("", SharedPrefsHelper.get("userAccessToken", ""));
        assertTrue(server.db.usersByEmail.isEmpty());

        // Email refused: the retry dialog, no request.
        login.onSuccess(new LoginResult(token(), Set.of("public_profile"), Set.of("email")));
        idleFor(500);
        // The refusal shows an alert dialog fragment instead of sending a request.
        assertTrue(intro.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AlertDialogFragment));
        assertTrue(server.db.usersByEmail.isEmpty());

        // Granted: the Graph profile goes to the app's facebook request, then to the wizard of a new account.
        GraphMe.profile = new JSONObject().put("id", "10215550001").put("name", "Grace Hopper")
                .put("first_name", "Grace").put("last_name", "Hopper").put("email", "grace@example.com");
        // Email is granted and nothing is declined.
        login.onSuccess(new LoginResult(token(), Set.of("public_profile", "email"), Set.of()));
        waitUntil("the intro wizard", () -> AccountTest.shown(intro) instanceof OneTimeIntroWizardFragment);
        Db.User user = server.db.userByEmail("grace@example.com");
        // The server stores the names, the Facebook id as providerId and isSocial as 1.
        assertEquals("Grace Hopper 10215550001 1", user.firstname + " " + user.lastname + " " + user.providerId + " " + user.isSocial);
        assertEquals(user, server.db.sessions.get(SharedPrefsHelper.get("userAccessToken", "")));
    }

    private static AccessToken token() {
        // The application id is read from the app's facebook_app_id string, and the user id
        // matches the profile's "id". The null arguments leave declined and expired permissions
        // and all expiry and refresh times unset.
        return new AccessToken("EAAtesttoken", RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id),
                "10215550001", Set.of("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, null, null);
    }

    /** Facebook's Graph API "me", answering with the profile of the test's Facebook user. */
    @Implements(GraphRequest.class)
    public static class GraphMe {
        /**
         * The field is static and shared by the test and every shadowed request; it stays null
         * until the test sets it.
         */
        static JSONObject profile;
        /**
         * Robolectric injects the GraphRequest being shadowed.
         */
        @RealObject
        GraphRequest request;

        @Implementation
        public GraphRequestAsyncTask executeAsync() {
            // Only "me" requests get an answer, and only when a profile is set; any other request
            // never reaches its callback.
            if ("me".equals(request.getGraphPath()) && profile != null) {
                // Posting to the main looper, rather than calling inline, delivers the response
                // when the test next idles, as an asynchronous reply would. There is no
                // connection, and the raw text and JSON object are the same profile.
                new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(
                        new GraphResponse(request, null, profile.toString(), profile)));
            }
            // Callers get null instead of a task.
            return null;
        }
    }
}
