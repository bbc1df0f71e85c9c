/*
 * Part of the stand-in backend (stubs/server): the user's business cards (cards, fetch_card, create_card,
 * delete_card), each card's public page (its deep link, /vcard/<uuid>), its QR code (/qrcode/<uuid>.png) and its
 * vCard (/vcf/<uuid>.vcf).
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

public class CardApi {

    /** A stored card; json is the SingleCard shape the app reads. */
    public static class Card {
        public final int id;
        final int userId;
        public final String uuid = UUID.randomUUID().toString();
        /** Replaced whole on each update, so a reader never sees a half-written card. */
        public volatile Map<String, Object> json;

        Card(int id, Db.User owner, StubServer server) {
            this.id = id;
            this.userId = owner.id;
            json = map("id", id, "card_uuid", uuid, "user_id", owner.id, "is_admin_card", 0, "status", 1,
                    "name", "", "firstname", "", "lastname", "", "title", "", "badge_number", "", "company", "",
                    "greeting_message", "", "theme_id", 1, "theme", Catalog.THEMES.get(0),
                    "mobile_no", new ArrayList<>(), "email", new ArrayList<>(), "web_address", "",
                    "street", "", "city", "", "state", "", "zipcode", "",
                    "media", new ArrayList<>(), "social_url", new ArrayList<>(),
                    "qrcode", server.url("/qrcode/" + uuid + ".png"), "deepLink", server.url("/vcard/" + uuid),
                    "vcf", server.url("/vcf/" + uuid + ".vcf"), "user", map("profile_pic", owner.profilePic),
                    "defaultCardImage", "", "attachment", "", "file_name", "", "card_logo", "", "card_logo_size", 0,
                    "font_primary_color", "#FFFFFF", "font_secondary_color", "#212121");
        }

        String text(String key) {
            Object value = json.get(key);
            return value == null ? "" : value.toString();
        }

        /** The short form of the cards list (contact model Card). */
        Map<String, Object> listJson() {
            return map("id", id, "name", json.get("name"), "card_uuid", uuid, "is_admin_card", json.get("is_admin_card"),
                    "greeting_message", json.get("greeting_message"), "deepLink", json.get("deepLink"),
                    "qrcode", json.get("qrcode"));
        }
    }

    private final StubServer server;
    private final Db db;

    CardApi(StubServer server, Db db) {
        this.server = server;
        this.db = db;
        server.endpoints.put("cards", this::cards);
        server.endpoints.put("fetch_card", this::fetchCard);
        server.endpoints.put("create_card", this::createCard);
        server.endpoints.put("delete_card", this::deleteCard);
        server.http.createContext("/vcard/", this::cardPage);
        server.http.createContext("/qrcode/", this::qrCode);
        server.http.createContext("/vcf/", this::vcf);
    }

    private Object cards(Request request) throws ApiError {
        Db.User user = db.auth(request);
        List<Object> cards = new ArrayList<>();
        for (Card card : user.cards) {
            cards.add(card.listJson());
        }
        return answer("", map("cards", cards));
    }

    /** A card by its uuid: cards are public, as their shared links are opened by people without an account. */
    private Object fetchCard(Request request) throws ApiError {
        return answer("", map("card", card(request.text("card_uuid")).json));
    }

    /** Creates a card (card_id 0) or updates the user's card of card_id with everything the editor sends. */
    private Object createCard(Request request) throws ApiError {
        Db.User user = db.auth(request);
        JsonObject body = request.json;
        String name = request.text("name").trim();
        if (name.length() < 3) {
            throw new ApiError(422, "The card name must be at least 3 characters.");
        }
        int cardId = request.integer("card_id");
        Card card;
        String message;
        if (cardId == 0) {
            card = new Card(db.ids.getAndIncrement(), user, server);
            message = "Your card has been created.";
        } else {
            card = user.card(cardId);
            if (card == null) {
                throw new ApiError(404, "Card not found.");
            }
            message = "Your card has been updated.";
        }
        Map<String, Object> json = new LinkedHashMap<>(card.json);
        for (String key : new String[]{"name", "firstname", "lastname", "company", "greeting_message", "title",
                "badge_number", "web_address", "street", "city", "state", "zipcode"}) {
            if (body.has(key)) {
                json.put(key, request.text(key));
            }
        }
        if (body.has("primary_font_color")) {
            json.put("font_primary_color", request.text("primary_font_color"));
        }
        if (body.has("secondary_font_color")) {
            json.put("font_secondary_color", request.text("secondary_font_color"));
        }
        if (body.has("theme_id")) {
            int themeId = request.integer("theme_id");
            Object theme = user.theme(themeId);
            if (theme == null) {
                throw new ApiError(422, "The selected theme is invalid.");
            }
            json.put("theme_id", themeId);
            json.put("theme", theme);
        }
        if (body.has("mobile_no")) {
            JsonElement numbers = JsonParser.parseString(request.text("mobile_no"));
            List<Object> list = new ArrayList<>();
            int id = 1;
            for (JsonElement number : numbers.isJsonArray() ? numbers.getAsJsonArray() : new JsonArray()) {
                JsonObject n = number.getAsJsonObject();
                list.add(map("id", id++, "country_code", str(n, "country_code"),
                        "country_short_name", str(n, "country_short_name"), "mobile_no", str(n, "mobile_no"),
                        "is_primary_no", list.isEmpty() ? 1 : 0));
            }
            json.put("mobile_no", list);
        }
        if (body.has("email")) {
            String email = request.text("email").trim();
            json.put("email", email.isEmpty() ? new ArrayList<>()
                    : List.of(map("id", 1, "email", email, "is_primary_email", 1, "status", 1)));
        }
        if (body.has("social_url")) {
            List<Object> links = new ArrayList<>();
            int id = 1;
            for (JsonElement link : body.getAsJsonArray("social_url")) {
                int socialId = link.getAsJsonObject().get("social_id").getAsInt();
                Map<String, Object> social = server.social(socialId);
                if (social != null) {
                    links.add(map("id", id++, "card_id", card.id, "social_id", socialId,
                            "url", str(link.getAsJsonObject(), "url"), "status", 1, "social", social));
                }
            }
            json.put("social_url", links);
        }
        card.json = json;
        if (cardId == 0) {
            user.cards.add(card);
        }
        return answer(message, map("card", card.json));
    }

    private Object deleteCard(Request request) throws ApiError {
        Db.User user = db.auth(request);
        Card card = card(request.text("card_uuid"));
        if (card.userId != user.id) {
            throw new ApiError(404, "Card not found.");
        }
        user.cards.remove(card);
        return answer("Your card has been deleted.", null);
    }

    /** Any user's card by its uuid (shared links open other people's cards), or 404. */
    Card card(String uuid) throws ApiError {
        for (Db.User user : db.usersByEmail.values()) {
            for (Card card : user.cards) {
                if (card.uuid.equals(uuid)) {
                    return card;
                }
            }
        }
        throw new ApiError(404, "This card does not exist or has been deleted.");
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The card's public page: what its deep link shows in a browser. */
    private void cardPage(HttpExchange exchange) throws IOException {
        try {
            Card card = card(last(exchange));
            String page = "<html><body><h2>" + card.text("firstname") + " " + card.text("lastname") + "</h2><p>"
                    + card.text("title") + "</p><p>" + card.text("company") + "</p></body></html>";
            StubServer.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } catch (ApiError e) {
            StubServer.send(exchange, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A QR code (PNG) of the card's deep link. */
    private void qrCode(HttpExchange exchange) throws IOException {
        try {
            Card card = card(last(exchange).replace(".png", ""));
            BitMatrix matrix = new QRCodeWriter().encode(card.text("deepLink"), BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            StubServer.send(exchange, 200, "image/png", Catalog.png(image));
        } catch (ApiError | WriterException e) {
            StubServer.send(exchange, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The card as a vCard 3.0 (what "Save to contacts" downloads). */
    private void vcf(HttpExchange exchange) throws IOException {
        try {
            Card card = card(last(exchange).replace(".vcf", ""));
            StringBuilder v = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
            v.append("N:").append(esc(card.text("lastname"))).append(';').append(esc(card.text("firstname"))).append(";;;\r\n");
            v.append("FN:").append(esc((card.text("firstname") + " " + card.text("lastname")).trim())).append("\r\n");
            line(v, "ORG", card.text("company"));
            line(v, "TITLE", card.text("title"));
            for (Object number : (List<?>) card.json.get("mobile_no")) {
                Map<?, ?> n = (Map<?, ?>) number;
                line(v, "TEL;TYPE=CELL", n.get("country_code") + "" + n.get("mobile_no"));
            }
            for (Object email : (List<?>) card.json.get("email")) {
                line(v, "EMAIL;TYPE=INTERNET", String.valueOf(((Map<?, ?>) email).get("email")));
            }
            if (!(card.text("street") + card.text("city") + card.text("state") + card.text("zipcode")).isEmpty()) {
                v.append("ADR;TYPE=WORK:;;").append(esc(card.text("street"))).append(';').append(esc(card.text("city")))
                        .append(';').append(esc(card.text("state"))).append(';').append(esc(card.text("zipcode"))).append(";\r\n");
            }
            for (String site : card.text("web_address").split(",")) {
                line(v, "URL", site.trim());
            }
            v.append("END:VCARD\r\n");
            StubServer.send(exchange, 200, "text/vcard; charset=utf-8", v.toString().getBytes(StandardCharsets.UTF_8));
        } catch (ApiError e) {
            StubServer.send(exchange, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void line(StringBuilder vcard, String name, String value) {
        if (!value.isEmpty()) {
            vcard.append(name).append(':').append(esc(value)).append("\r\n");
        }
    }

    /** A vCard text value: backslash, comma, semicolon and line breaks escaped. */
    private static String esc(String value) {
        return value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;").replace("\n", "\\n");
    }

    private static String last(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
