/*
 * Tests the change-password screen reached from Settings. Each test fills in the three fields,
 * taps the button, and then checks which field shows an error, the stub server's stored password,
 * and HTTP statuses from direct calls to the stub. Each test logs in with the old password first.
 * openChangePassword sets screen, which submit reads, so openChangePassword must run first.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;

import org.junit.Test;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Settings -> Change password: its checks, the server's answer to a wrong current password, and the change. */
public class ChangePasswordFragmentTest extends SettingsTestCase {

    /**
     * Both passwords pass the app's strength check, as the successful change shows; the lowercase
     * variant without a symbol in the checks test does not.
     */
    static final String OLD = "Secret#123";
    static final String NEW = "Better#456";
    FragmentContainerActivity screen;

    @Test
    public void changeNeedsTheNewPasswordAndANewToken() throws IOException {
        logIn(EMAIL, OLD);
        // The token saved at login, compared with the one saved after the change.
        String oldToken = SharedPrefsHelper.get("userAccessToken", "");
        openChangePassword();
        // An empty answer means no field showed an error.
        assertEquals("", submit(OLD, NEW, NEW));
        waitUntil("the screen to close", screen::isFinishing);

        String token = SharedPrefsHelper.get("userAccessToken", "");
        assertNotEquals(oldToken, token);
        // Once the server has issued a new token, the token from before the change is refused with
        // 401.
        assertEquals(401, status("profile", oldToken, null));
        // Signing in with the old password now gets 422, and with the new one gets 200.
        assertEquals(422, status("signin", null, "{\"email\":\"" + EMAIL + "\",\"password\":\"" + OLD + "\"}"));
        assertEquals(200, status("signin", null, "{\"email\":\"" + EMAIL + "\",\"password\":\"" + NEW + "\"}"));
        // The app's next call (the profile of the settings screen) goes out with the new token.
        showSettings();
        assertEquals("Email\n" + EMAIL, text(R.id.tvSettingEmail));
    }

    @Test
    public void checksRunInOrderAndStopTheRequest() {
        logIn(EMAIL, OLD);
        openChangePassword();
        String weak = screen.getString(R.string.et_error_login_password);
        // Each submission below trips one check. submit reports the first field with an error, in
        // the order current, new, confirm.
        assertEquals("etChangePwdOld: " + weak, submit("", NEW, NEW));
        assertEquals("etChangePwdNew: " + weak, submit(OLD, "better456", "better456"));
        assertEquals("etChangePwdNewConfirm: " + screen.getString(R.string.error_password_not_match),
                submit(OLD, NEW, "Better#457"));
        // An unchanged password is reported on the new-password field.
        assertEquals("etChangePwdNew: " + screen.getString(R.string.old_new_password_not_same), submit(OLD, OLD, OLD));
        idleFor(500);
        assertFalse(screen.isFinishing());
        // None of the rejected submissions reached the server, so the stored password is
        // unchanged.
        assertEquals(OLD, server.db.userByEmail(EMAIL).password);
    }

    @Test
    public void wrongCurrentPasswordShowsTheServersMessage() {
        logIn(EMAIL, OLD);
        openChangePassword();
        // A well-formed but wrong current password passes the local checks, so the error comes
        // back from the server and is shown as a snackbar.
        assertEquals("", submit("Secret#999", NEW, NEW));
        waitUntil("the server's message", () -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("The current password is incorrect.",
                ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(OLD, server.db.userByEmail(EMAIL).password);
    }

    @Test
    public void facebookAccountsHaveNoChangePasswordRow() {
        User user = logIn(EMAIL, OLD);
        // The server record is marked social. The stored profile is then replaced by the one
        // update_user_login_status returns, so the settings screen reads the flag from the app's
        // prefs.
        server.db.userByEmail(EMAIL).isSocial = 1;
        SharedPrefsHelper.put("userProfile", User.class, post("update_user_login_status", user.getToken(), null,
                LoginResponse.class).getData().getUser());
        openSettings();
        // For a social account the change-password row is hidden.
        assertEquals(View.GONE, launch.findViewById(R.id.tvSettingChangePwd).getVisibility());
    }

    /** Logged-in start, Settings, then the change-password row's icon. */
    void openChangePassword() {
        openSettings();
        // The screen opens from the icon at the row's right edge, not from a plain click.
        tapEnd(R.id.tvSettingChangePwd);
        screen = start(nextStarted(launch));
    }

    /** Types the three passwords and taps the button; answers the field that shows an error and its text, or "". */
    String submit(String old, String password, String confirm) {
        int[] ids = {R.id.etChangePwdOld, R.id.etChangePwdNew, R.id.etChangePwdNewConfirm};
        String[] texts = {old, password, confirm};
        for (int i = 0; i < ids.length; i++) {
            EditText field = screen.findViewById(ids[i]);
            field.setText(texts[i]);
            // Errors from a previous submission are cleared, so a stale one is never reported.
            field.setError(null);
        }
        screen.findViewById(R.id.btnChangePassword).performClick();
        // Lets the click's validation, and any request it starts, run on the main looper.
        idleFor(100);
        for (int id : ids) {
            EditText field = screen.findViewById(id);
            if (field.getError() != null) {
                // The answer is the field's resource entry name and its error text, for example
                // "etChangePwdNew: " followed by the message.
                return screen.getResources().getResourceEntryName(id) + ": " + field.getError();
            }
        }
        return "";
    }

    /** The HTTP status of a call straight to the stub server. */
    int status(String endpoint, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url("/api/" + endpoint));
        if (token != null) {
            // A null token sends no Authorization header, and a null body leaves the request a
            // GET.
            request.header("Authorization", "Bearer " + token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code();
        }
    }
}
