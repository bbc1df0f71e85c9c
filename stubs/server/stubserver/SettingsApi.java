/*
 * Part of the stand-in backend (stubs/server): the settings screen's account endpoints (profile,
 * updateuserprofile, changepassword).
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class SettingsApi {

    /** The password rule of sign-up: 8+ characters with a digit, one of !@#$%^&_*, an upper and a lower case letter. */
    private static final Pattern PASSWORD = Pattern.compile("(?=^.{8,}$)(?=.*\\d)(?=.*[!@#$%^&_*]+)(?![.\\n])(?=.*[A-Z])(?=.*[a-z]).*$");

    private final Db db;

    SettingsApi(StubServer server, Db db) {
        this.db = db;
        server.endpoints.put("profile", this::profile);
        server.endpoints.put("updateuserprofile", this::updateProfile);
        server.endpoints.put("changepassword", this::changePassword);
    }

    private Object profile(Request request) throws ApiError {
        return answer("", map("user", db.auth(request).profileJson()));
    }

    private Object updateProfile(Request request) throws ApiError {
        Db.User user = db.auth(request);
        String firstname = request.text("firstname").trim();
        String lastname = request.text("lastname").trim();
        String mobile = request.text("mobile_no").trim();
        if (firstname.length() < 2 || lastname.length() < 2) {
            throw new ApiError(422, "The first and last name must be at least 2 characters.");
        }
        if (mobile.length() < 6 || mobile.length() > 14) {
            throw new ApiError(422, "The mobile no must be between 6 and 14 characters.");
        }
        user.firstname = firstname;
        user.lastname = lastname;
        user.setMobile(request.text("country_short_name"), request.text("country_code"), mobile);
        return answer("Profile updated.", map("user", user.profileJson()));
    }

    /** Checks the current password and the new one, then ends the calling session and answers a new token. */
    private Object changePassword(Request request) throws ApiError {
        Db.User user = db.auth(request);
        String current = request.text("current_password");
        String password = request.text("new_password");
        if (user.password == null || !user.password.equals(current)) {
            throw new ApiError(422, "The current password is incorrect.");
        }
        if (!PASSWORD.matcher(password).matches()) {
            throw new ApiError(422, "The new password must be at least 8 characters with an upper and a lower case "
                    + "letter, a digit and a special character.");
        }
        if (!password.equals(request.text("reenter_password"))) {
            throw new ApiError(422, "The password confirmation does not match.");
        }
        if (password.equals(current)) {
            throw new ApiError(422, "The new password must be different from the current password.");
        }
        user.password = password;
        user.lastChangePasswordTime = System.currentTimeMillis() / 1000;
        db.sessions.remove(request.token);
        return answer("Password changed successfully.", map("token", db.login(user)));
    }
}
