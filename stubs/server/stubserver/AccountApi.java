/*
 * Part of the stand-in backend (stubs/server): accounts, sessions, the app configuration and the texts the app
 * shows (signup, signin, facebook, forgot_password, signout, appvalues, configuration, uploadprofile,
 * update_user_login_status).
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

public class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** The server's texts for appvalues: config_type 1 privacy policy, 2 terms of service. */
    public static final String[][] APP_VALUES = {
            {"Privacy Policy", "<p>We keep the cards you create and the contacts you switch "
                    + "cards with, and share them only as you ask.</p>"},
            {"Terms of Service", "<p>Use the app to share your own business details "
                    + "with people who agree to receive them.</p>"}};
    public static final long APP_VALUES_UPDATED_AT = 1700000000L;

    private final StubServer server;
    private final Db db;

    AccountApi(StubServer server, Db db) {
        this.server = server;
        this.db = db;
        server.endpoints.put("signup", this::signup);
        server.endpoints.put("signin", this::signin);
        server.endpoints.put("facebook", this::facebook);
        server.endpoints.put("forgot_password", this::forgotPassword);
        server.endpoints.put("signout", this::signout);
        server.endpoints.put("appvalues", this::appValues);
        server.endpoints.put("configuration", this::configuration);
        server.endpoints.put("uploadprofile", this::uploadProfile);
        server.endpoints.put("update_user_login_status", this::updateLoginStatus);
    }

    private Object signup(Request request) throws ApiError {
        String email = request.text("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(422, "The email must be a valid email address.");
        }
        if (db.userByEmail(email) != null) {
            throw new ApiError(422, "The email has already been taken.");
        }
        if (request.text("password").length() < 8) {
            throw new ApiError(422, "The password must be at least 8 characters.");
        }
        Db.User user = db.newUser(email);
        user.password = request.text("password");
        user.firstname = request.text("firstname");
        user.lastname = request.text("lastname");
        user.setMobile(request.text("country_short_name"), request.text("country_code"), request.text("mobile_no"));
        return answer("Your account has been created.", map("user", user.loginJson(db.login(user))));
    }

    private Object signin(Request request) throws ApiError {
        Db.User user = db.userByEmail(request.text("email"));
        if (user == null || user.password == null || !user.password.equals(request.text("password"))) {
            throw new ApiError(422, "These credentials do not match our records.");
        }
        return answer("Logged in successfully.", map("user", user.loginJson(db.login(user))));
    }

    /** Log-in or sign-up with a Facebook account: the provider id (or the email) finds the user, else a new one. */
    private Object facebook(Request request) throws ApiError {
        String providerId = request.text("provider_id");
        String email = request.text("email").trim();
        if (providerId.isEmpty() || request.text("provider_token").isEmpty()) {
            throw new ApiError(422, "The Facebook account could not be verified.");
        }
        Db.User user = null;
        for (Db.User candidate : db.usersByEmail.values()) {
            if (providerId.equals(candidate.providerId)) {
                user = candidate;
            }
        }
        if (user == null) {
            user = db.userByEmail(email);
        }
        if (user == null) {
            if (!EMAIL.matcher(email).matches()) {
                throw new ApiError(422, "The email must be a valid email address.");
            }
            user = db.newUser(email);
            user.firstname = request.text("first_name");
            user.lastname = request.text("last_name");
            user.isSocial = 1;
        }
        user.providerId = providerId;
        return answer("Logged in successfully.", map("user", user.loginJson(db.login(user))));
    }

    private Object forgotPassword(Request request) throws ApiError {
        Db.User user = db.userByEmail(request.text("email"));
        if (user == null) {
            throw new ApiError(422, "We can't find a user with that e-mail address.");
        }
        db.passwordResets.add(user.email);
        return answer("We have e-mailed your password reset link!", null);
    }

    private Object signout(Request request) throws ApiError {
        db.auth(request);
        db.sessions.remove(request.token);
        return answer("Logged out successfully.", null);
    }

    private Object appValues(Request request) throws ApiError {
        int type = request.integer("config_type");
        if (type != 1 && type != 2) {
            throw new ApiError(422, "Unknown config type.");
        }
        String[] value = APP_VALUES[type - 1];
        return answer("", map("app_value", map("title", value[0], "value", value[1], "updated_at", APP_VALUES_UPDATED_AT)));
    }

    private Object configuration(Request request) throws ApiError {
        Db.User user = db.auth(request);
        List<Object> themes = new ArrayList<>(Catalog.THEMES);
        themes.addAll(user.themes);
        List<Object> userCrm = new ArrayList<>();
        for (int crm : user.crms) {
            userCrm.add(map("crm_id", crm));
        }
        Map<String, Object> data = map(
                "homeIntroduction", new ArrayList<>(),
                "themes", themes,
                "calendars", List.of(map("calendar_type", 1), map("calendar_type", 2)),
                "socials", server.socials,
                "userCrm", userCrm,
                "faq", map("value", server.url("/pages/faq")),
                "userGuide", server.url("/pages/user-guide"),
                "defaultCardImage", "",
                "appVersion", map(),
                "user", map("is_subscribe", user.isSubscribe),
                "freemium_card_count", user.cards.size());
        return answer("", data);
    }

    private Object uploadProfile(Request request) throws ApiError {
        Db.User user = db.auth(request);
        Multipart.Part picture = request.file("profile_pic");
        if (picture == null) {
            throw new ApiError(422, "The profile pic field is required.");
        }
        // The app sends "image/*": the stored picture is served with the type its file name tells.
        String type = URLConnection.guessContentTypeFromName(picture.filename);
        user.profilePic = server.storeFile("profile-" + user.uuid + "-" + System.nanoTime() + ".jpg",
                type == null ? "image/jpeg" : type, picture.bytes);
        return answer("Profile picture updated.", map("user", user.loginJson(request.token)));
    }

    private Object updateLoginStatus(Request request) throws ApiError {
        Db.User user = db.auth(request);
        user.isFirstLogin = 0;
        return answer("", map("user", user.loginJson(request.token)));
    }
}
