/*
 * Part of the stand-in backend (stubs/server): a card's look and files (create_theme, upload_card_media,
 * upload_card_logo, delete_card_logo, upload_card_attachment, delete_card_attachment). Uploaded files are kept with
 * StubServer.storeFile and the card holds their URL; each card endpoint answers the whole card.
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class MediaApi {

    private static final Pattern COLOR = Pattern.compile("^#[0-9A-Fa-f]{6}$");

    private final StubServer server;
    private final Db db;

    MediaApi(StubServer server, Db db) {
        this.server = server;
        this.db = db;
        server.endpoints.put("create_theme", this::createTheme);
        server.endpoints.put("upload_card_media", this::uploadMedia);
        server.endpoints.put("upload_card_logo", this::uploadLogo);
        server.endpoints.put("delete_card_logo", this::deleteLogo);
        server.endpoints.put("upload_card_attachment", this::uploadAttachment);
        server.endpoints.put("delete_card_attachment", this::deleteAttachment);
    }

    /** Adds the user's own theme; answers every theme the user may use. */
    private Object createTheme(Request request) throws ApiError {
        Db.User user = db.auth(request);
        String[] colors = {request.text("primary_color"), request.text("secondary_color"), request.text("sidebar_color")};
        for (String color : colors) {
            if (!COLOR.matcher(color).matches()) {
                throw new ApiError(422, "Each theme colour must be a colour like #1E88E5.");
            }
        }
        String name = request.text("name").trim();
        // a user's own theme gets an id that no fixed theme has
        user.themes.add(Catalog.theme(Catalog.THEMES.size() + db.ids.getAndIncrement(),
                name.isEmpty() ? "Custom " + (user.themes.size() + 1) : name, colors[0], colors[1], colors[2]));
        List<Object> themes = new ArrayList<>(Catalog.THEMES);
        themes.addAll(user.themes);
        return answer("Your theme has been created.", map("themes", themes));
    }

    /** The card's header image (media_type 1) or video (2). */
    private Object uploadMedia(Request request) throws ApiError {
        Db.User user = db.auth(request);
        CardApi.Card card = user.card(request.integer("card_id"));
        if (card == null) {
            throw new ApiError(404, "Card not found.");
        }
        int type = request.integer("media_type");
        Multipart.Part file = request.file("media_url");
        if (type != 1 && type != 2) {
            throw new ApiError(422, "The media type must be 1 (image) or 2 (video).");
        }
        if (file == null) {
            throw new ApiError(422, "The media url field is required.");
        }
        String mime = type == 1 ? "image/" + extension(file.filename, "jpeg") : "video/" + extension(file.filename, "mp4");
        String url = store(card, "media", file, mime);
        card.json.put("media", List.of(map("id", 1, "card_id", card.id, "media_type", type, "media_mime_type", mime,
                "media_url", url, "status", 1)));
        return answer(type == 1 ? "Image uploaded." : "Video uploaded.", map("card", card.json));
    }

    /** A new logo file (logo_url), or a new size for the current one (uploded_logo: its file name). */
    private Object uploadLogo(Request request) throws ApiError {
        Db.User user = db.auth(request);
        CardApi.Card card = user.card(request.integer("card_id"));
        if (card == null) {
            throw new ApiError(404, "Card not found.");
        }
        int size = request.integer("logo_size");
        if (size != 25 && size != 50 && size != 75) {
            throw new ApiError(422, "The logo size must be 25, 50 or 75.");
        }
        Multipart.Part file = request.file("logo_url");
        if (file != null) {
            card.json.put("card_logo", store(card, "logo", file, "image/" + extension(file.filename, "png")));
        } else {
            String logo = card.text("card_logo");
            if (logo.isEmpty() || !logo.endsWith("/" + request.text("uploded_logo"))) {
                throw new ApiError(422, "The logo field is required.");
            }
        }
        card.json.put("card_logo_size", size);
        return answer("Logo saved.", map("card", card.json));
    }

    private Object deleteLogo(Request request) throws ApiError {
        CardApi.Card card = card(request);
        card.json.put("card_logo", "");
        card.json.put("card_logo_size", 0);
        return answer("Logo removed.", map("card", card.json));
    }

    /** A document (attachment, optional when the card has one) and the name it is shown under (file_name). */
    private Object uploadAttachment(Request request) throws ApiError {
        CardApi.Card card = card(request);
        String name = request.text("file_name").trim();
        Multipart.Part file = request.file("attachment");
        if (name.length() < 3) {
            throw new ApiError(422, "The file name must be at least 3 characters.");
        }
        if (file == null && card.text("attachment").isEmpty()) {
            throw new ApiError(422, "The attachment field is required.");
        }
        if (file != null) {
            card.json.put("attachment", store(card, "attachment", file,
                    file.contentType == null ? "application/octet-stream" : file.contentType));
        }
        card.json.put("file_name", name);
        return answer("Attachment saved.", map("card", card.json));
    }

    private Object deleteAttachment(Request request) throws ApiError {
        CardApi.Card card = card(request);
        card.json.put("attachment", "");
        card.json.put("file_name", "");
        return answer("Attachment removed.", map("card", card.json));
    }

    /** The user's own card of the request's card_uuid, or 404. */
    private CardApi.Card card(Request request) throws ApiError {
        Db.User user = db.auth(request);
        for (CardApi.Card card : user.cards) {
            if (card.uuid.equals(request.text("card_uuid"))) {
                return card;
            }
        }
        throw new ApiError(404, "Card not found.");
    }

    /** Keeps the upload under a name of its own that ends in the uploaded file's name; answers its URL. */
    private String store(CardApi.Card card, String kind, Multipart.Part file, String contentType) {
        return server.storeFile(kind + "-" + card.uuid + "-" + System.nanoTime() + "/" + file.filename, contentType, file.bytes);
    }

    private static String extension(String filename, String otherwise) {
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? otherwise : filename.substring(dot + 1).toLowerCase();
        return "jpg".equals(ext) ? "jpeg" : ext;
    }
}
