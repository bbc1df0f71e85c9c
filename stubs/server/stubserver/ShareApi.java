/*
 * Part of the stand-in backend (stubs/server): sharing a card from the home screen (share_card). The person the
 * card goes to becomes (or, met before, stays) a contact of the user, with the share under their card_share.
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class ShareApi {

    /** share_type "1" and "2": the share option ids and the names the contact screens show. */
    private static final String[] SHARE_TYPE_NAMES = {"SMS", "Email"};

    private final Db db;

    ShareApi(StubServer server, Db db) {
        this.db = db;
        server.endpoints.put("share_card", this::shareCard);
    }

    private Object shareCard(Request request) throws ApiError {
        Db.User user = db.auth(request);
        CardApi.Card card = user.card(request.integer("card_id"));
        if (card == null) {
            throw new ApiError(404, "Card not found.");
        }
        int shareType = request.integer("share_type");
        if (shareType != 1 && shareType != 2) {
            throw new ApiError(422, "The selected share type is invalid.");
        }
        String countryShortName = request.text("country_short_name");
        String countryCode = request.text("country_code");
        String mobileNo = request.text("mobile_no").trim();
        String email = request.text("email").trim();
        if (shareType == 1 ? mobileNo.isEmpty() : email.isEmpty()) {
            throw new ApiError(422, shareType == 1 ? "The mobile no field is required." : "The email field is required.");
        }

        Map<String, Object> found = contact(user, countryCode, mobileNo, email);
        Map<String, Object> contact = found != null ? found : db.contactRecord(user);
        contact.put("firstname", request.text("firstname"));
        contact.put("lastname", request.text("lastname"));
        if (!mobileNo.isEmpty()) {
            contact.put("country_short_name", countryShortName);
            contact.put("country_code", countryCode);
            contact.put("mobile_no", mobileNo);
            addOnce(contact, "contact_mobile_no", "mobile_no", mobileNo, map("id", db.ids.getAndIncrement(),
                    "country_short_name", countryShortName, "country_code", countryCode, "mobile_no", mobileNo));
        }
        if (!email.isEmpty()) {
            contact.put("primary_email", email);
            addOnce(contact, "contact_email", "email", email, map("id", db.ids.getAndIncrement(), "email", email));
        }
        recordShare(contact, card, shareType);
        if (found == null) {
            user.contacts.add(0, contact);
        }

        Map<String, Object> receiveUser = map("firstname", request.text("firstname"), "lastname", request.text("lastname"),
                "country_short_name", countryShortName, "country_code", countryCode, "mobile_no", mobileNo,
                "email", email.isEmpty() ? null : email, "share_type", String.valueOf(shareType));
        return answer("Your card has been shared.", map("receive_user", receiveUser, "card", card.json));
    }

    /** The user's contact with this number or email, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> contact(Db.User user, String countryCode, String mobileNo, String email) {
        for (Map<String, Object> contact : user.contacts) {
            if (!mobileNo.isEmpty()) {
                for (Map<String, Object> number : (List<Map<String, Object>>) contact.get("contact_mobile_no")) {
                    if (mobileNo.equals(number.get("mobile_no")) && countryCode.equals(number.get("country_code"))) {
                        return contact;
                    }
                }
            }
            if (!email.isEmpty()) {
                for (Map<String, Object> address : (List<Map<String, Object>>) contact.get("contact_email")) {
                    if (email.equalsIgnoreCase((String) address.get("email"))) {
                        return contact;
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void addOnce(Map<String, Object> contact, String list, String key, String value, Map<String, Object> item) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) contact.get(list);
        for (Map<String, Object> existing : items) {
            if (value.equalsIgnoreCase(String.valueOf(existing.get(key)))) {
                return;
            }
        }
        items.add(item);
    }

    /** The share, newest first: under the contact's entry for this card, a new one when the card is new to them. */
    @SuppressWarnings("unchecked")
    private void recordShare(Map<String, Object> contact, CardApi.Card card, int shareType) {
        List<Map<String, Object>> cardShares = (List<Map<String, Object>>) contact.get("card_share");
        Map<String, Object> cardShare = null;
        for (Map<String, Object> existing : cardShares) {
            if (((Number) existing.get("card_id")).intValue() == card.id) {
                cardShare = existing;
            }
        }
        if (cardShare == null) {
            cardShare = map("id", db.ids.getAndIncrement(), "contact_id", contact.get("id"), "card_id", card.id,
                    "card", null, "share_via", new ArrayList<>());
            cardShares.add(0, cardShare);
        }
        cardShare.put("card", card.listJson());
        ((List<Object>) cardShare.get("share_via")).add(0, map("id", db.ids.getAndIncrement(),
                "contact_card_share_id", cardShare.get("id"), "share_option_id", shareType, "status", 1,
                "created_at", (int) (System.currentTimeMillis() / 1000),
                "share_type", map("share_type_name", SHARE_TYPE_NAMES[shareType - 1])));
    }
}
