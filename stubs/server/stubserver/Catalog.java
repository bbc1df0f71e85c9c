/*
 * Part of the stand-in backend (stubs/server): the server's fixed lists (card themes and social networks) and the
 * small pages and icons it serves.
 */
package stubserver;

import static stubserver.StubServer.map;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Catalog {

    static final List<Map<String, Object>> THEMES = List.of(
            theme(1, "Ocean", "#1E88E5", "#E3F2FD", "#0D47A1"),
            theme(2, "Forest", "#43A047", "#E8F5E9", "#1B5E20"),
            theme(3, "Sunset", "#FB8C00", "#FFF3E0", "#BF360C"));

    /**
     * id, name, code, URL part, url_location (1: the part before the user's value, 0: after), default value, colour.
     * The app opens links as "http://www." + the joined URL, and Skype as "skype:" + the user's value.
     */
    private static final Object[][] SOCIAL_ROWS = {
            {1, "Facebook", "FB", "facebook.com/", 1, "", "#3B5998"},
            {2, "Twitter", "TW", "twitter.com/", 1, "", "#1DA1F2"},
            {3, "LinkedIn", "LI", "linkedin.com/", 1, "", "#0077B5"},
            {4, "Instagram", "IG", "instagram.com/", 1, "", "#C13584"},
            {5, "Skype", "SK", "", 1, "", "#00AFF0"},
            {6, "Slack", "SL", ".slack.com/", 0, "", "#4A154B"},
            {7, "YouTube", "YT", "youtube.com/", 1, "", "#FF0000"}};

    private Catalog() {
    }

    static Map<String, Object> theme(int id, String name, String primary, String secondary, String sidebar) {
        return map("id", id, "name", name, "primary_color", primary, "secondary_color", secondary,
                "sidebar_color", sidebar, "enterprise_id", 0, "status", 1);
    }

    /** Fills the social list, each with an icon (a solid disc in the network's colour) served by the server. */
    static void install(StubServer server) {
        for (Object[] row : SOCIAL_ROWS) {
            String icon = server.storeFile("social-" + row[2] + ".png", "image/png", disc(Color.decode((String) row[6])));
            server.socials.add(map("id", row[0], "name", row[1], "code", row[2], "icon", icon, "social_url", row[3],
                    "url_location", row[4], "default_value", row[5], "status", 1));
        }
        server.pages.put("faq", "<html><body><h2>FAQs</h2><h4>How do I share my card?</h4>"
                + "<p>Open Home, pick SMS, Email or Share and choose a card.</p></body></html>");
        server.pages.put("user-guide", "<html><body><h2>User guide</h2><p>Create a card, then share it.</p></body></html>");
    }

    static byte[] disc(Color color) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillOval(0, 0, 48, 48);
        g.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
