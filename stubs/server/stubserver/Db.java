/*
 * Part of the stand-in backend (stubs/server): its in-memory state (users, sessions and what they own) and the
 * JSON shapes the app's models read.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Db {

    /** A registered user of the service. */
    public static class User {
        public final int id;
        public final String uuid = UUID.randomUUID().toString();
        public String firstname = "";
        public String lastname = "";
        public String email;
        public String password;
        public String providerId;
        public String profilePic = "";
        public int isFirstLogin = 1;
        public int isSocial;
        /** Blocked by the service: every call of the user ends their session (503). */
        public boolean blocked;
        public long lastChangePasswordTime;
        public final List<Map<String, Object>> mobileNumbers = new ArrayList<>();
        /** Subscription state; only a purchase verified with the store could set it, and none can here. */
        public final int isSubscribe = 0;
        /** Purchases sent to android_inapp_purchase, each refused (the store cannot be asked here). */
        public final List<Map<String, Object>> purchases = new ArrayList<>();
        public final List<CardApi.Card> cards = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> contacts = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> themes = new ArrayList<>();
        /** Connected CRMs: 1 Salesforce, 2 HubSpot. */
        public final List<Integer> crms = new ArrayList<>();
        /** Salesforce's access token and instance URL while Salesforce is connected. */
        public String salesforceToken;
        public String salesforceInstanceUrl;

        User(int id) {
            this.id = id;
        }

        public CardApi.Card card(int cardId) {
            for (CardApi.Card card : cards) {
                if (card.id == cardId) {
                    return card;
                }
            }
            return null;
        }

        /** A theme this user may use: one of the server's or one of their own; null when unknown. */
        public Map<String, Object> theme(int themeId) {
            List<Map<String, Object>> all = new ArrayList<>(Catalog.THEMES);
            all.addAll(themes);
            for (Map<String, Object> theme : all) {
                if (((Number) theme.get("id")).intValue() == themeId) {
                    return theme;
                }
            }
            return null;
        }

        /** The "user" object of login answers (login model User). */
        public Map<String, Object> loginJson(String token) {
            Map<String, Object> json = profileJson();
            json.put("token", token);
            json.put("is_social", isSocial);
            json.put("card_count", cards.size());
            return json;
        }

        /** The "user" object of profile answers (settings model User). */
        public Map<String, Object> profileJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uuid", uuid);
            json.put("firstname", firstname);
            json.put("lastname", lastname);
            json.put("email", email);
            json.put("profile_pic", profilePic);
            json.put("mobile_no", mobileNumbers);
            json.put("is_first_login", isFirstLogin);
            json.put("last_change_password_time", String.valueOf(lastChangePasswordTime));
            json.put("status", 1);
            return json;
        }

        public void setMobile(String countryShortName, String countryCode, String number) {
            mobileNumbers.clear();
            if (number != null && !number.isEmpty()) {
                mobileNumbers.add(StubServer.map("id", 1, "country_code", countryCode,
                        "country_short_name", countryShortName, "mobile_no", number, "is_primary_no", 1));
            }
        }
    }

    public final AtomicInteger ids = new AtomicInteger(1);
    public final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    public final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** Emails a password-reset link was sent to, in order. */
    public final List<String> passwordResets = new ArrayList<>();

    /**
     * A new contact of the owner in the shape the app's Contacts model reads, newest first in the owner's list,
     * synced to the owner's connected CRMs; the caller fills in the person's fields.
     */
    public Map<String, Object> newContact(User owner) {
        Map<String, Object> contact = contactRecord(owner);
        owner.contacts.add(0, contact);
        return contact;
    }

    /** A contact record of the owner not yet in their list: the server fills it, then lists it whole. */
    public Map<String, Object> contactRecord(User owner) {
        Map<String, Object> contact = StubServer.map("id", ids.getAndIncrement(), "status", 1,
                "firstname", "", "lastname", "", "title", "", "company", "", "country_short_name", "",
                "country_code", "", "mobile_no", "", "primary_email", "", "website_url", "", "street", "",
                "city", "", "state", "", "zipcode", "", "profile_pic", "", "profile_pic_timestamp", 0L,
                "business_card_front_image_pic", "", "full_contact_id", "", "receiver_user_id", "",
                "created_at", String.valueOf(System.currentTimeMillis() / 1000),
                "hubspot_sync_status", owner.crms.contains(2) ? 1 : 0, "sync_status", owner.crms.contains(1) ? 1 : 0,
                "notes", null, "receiver_user", null, "schedule", new ArrayList<>(),
                "card_share", new ArrayList<>(), "contact_email", new ArrayList<>(), "contact_mobile_no", new ArrayList<>());
        return contact;
    }

    public User newUser(String email) {
        User user = new User(ids.getAndIncrement());
        user.email = email;
        usersByEmail.put(email.toLowerCase(), user);
        return user;
    }

    public User userByEmail(String email) {
        return email == null ? null : usersByEmail.get(email.trim().toLowerCase());
    }

    /** A new session token for the user. */
    public String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The user of the request's bearer token, or 401. */
    public User auth(StubServer.Request request) throws StubServer.ApiError {
        User user = sessions.get(request.token);
        if (user == null) {
            throw new StubServer.ApiError(401, "Unauthenticated. Please log in again.");
        }
        if (user.blocked) {
            throw new StubServer.ApiError(503, "Your account has been blocked. Please contact support.");
        }
        return user;
    }
}
