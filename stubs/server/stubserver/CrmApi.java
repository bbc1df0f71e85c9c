/*
 * Part of the stand-in backend (stubs/server): the user's CRM connections (sync_contact_to_hubspot,
 * sync_contact_to_salesforce, sync_off) and the re-sync of one contact (sync_error). A connected CRM is in
 * Db.User.crms (1 Salesforce, 2 HubSpot); each contact's state in it is its sync_status (Salesforce) or
 * hubspot_sync_status: 0 not enabled, 1 synced, 2 authorization error (3..6 come from the CRM itself).
 */
package stubserver;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class CrmApi {

    static final int SALESFORCE = 1;
    static final int HUBSPOT = 2;

    private final Db db;

    CrmApi(StubServer server, Db db) {
        this.db = db;
        server.endpoints.put("sync_contact_to_hubspot", this::hubSpot);
        server.endpoints.put("sync_contact_to_salesforce", this::salesforce);
        server.endpoints.put("sync_off", this::syncOff);
        server.endpoints.put("sync_error", this::syncError);
    }

    /** The authorization code of HubSpot's sign-in connects HubSpot; the user's contacts are synced to it. */
    private Object hubSpot(Request request) throws ApiError {
        Db.User user = db.auth(request);
        if (request.text("code").trim().isEmpty()) {
            throw new ApiError(422, "The code field is required.");
        }
        connect(user, HUBSPOT);
        return answer("HubSpot connected. Your contacts will be synced.", null);
    }

    /** Salesforce's access token and instance URL connect Salesforce; the user's contacts are synced to it. */
    private Object salesforce(Request request) throws ApiError {
        Db.User user = db.auth(request);
        String token = request.text("access_token").trim();
        String instanceUrl = request.text("instance_url").trim();
        if (token.isEmpty() || instanceUrl.isEmpty()) {
            throw new ApiError(422, "The access token and instance url fields are required.");
        }
        user.salesforceToken = token;
        user.salesforceInstanceUrl = instanceUrl;
        connect(user, SALESFORCE);
        return answer("Salesforce connected. Your contacts will be synced.", null);
    }

    private Object syncOff(Request request) throws ApiError {
        Db.User user = db.auth(request);
        int crm = crm(request.text("crm_id"));
        user.crms.remove(Integer.valueOf(crm));
        if (crm == SALESFORCE) {
            user.salesforceToken = null;
            user.salesforceInstanceUrl = null;
        }
        for (Map<String, Object> contact : user.contacts) {
            contact.put(statusKey(crm), 0);
        }
        return answer((crm == SALESFORCE ? "Salesforce" : "HubSpot") + " sync turned off.", null);
    }

    /**
     * Syncs the contact to the CRM of crm_type again: synced when that CRM is connected (for Salesforce, with the
     * connected token in the crm part), else an authorization error. Answers the contact.
     */
    private Object syncError(Request request) throws ApiError {
        Db.User user = db.auth(request);
        int crm = crm(request.text("crm_type"));
        Map<String, Object> contact = null;
        for (Map<String, Object> c : user.contacts) {
            if (String.valueOf(c.get("id")).equals(request.text("contact_id").trim())) {
                contact = c;
            }
        }
        if (contact == null) {
            throw new ApiError(404, "Contact not found.");
        }
        boolean authorized = user.crms.contains(crm);
        if (crm == SALESFORCE) {
            authorized &= user.salesforceToken != null && user.salesforceToken.equals(sentToken(request.text("crm")));
        }
        contact.put(statusKey(crm), authorized ? 1 : 2);
        return answer(authorized ? "Contact synced successfully." : "Please authorize the CRM again.",
                map("contact", contact));
    }

    private static void connect(Db.User user, int crm) {
        if (!user.crms.contains(crm)) {
            user.crms.add(crm);
        }
        for (Map<String, Object> contact : user.contacts) {
            contact.put(statusKey(crm), 1);
        }
    }

    /** The Salesforce access token in the crm part's JSON array text, or null. */
    private static String sentToken(String crm) {
        for (JsonElement element : JsonParser.parseString(crm).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("crm_id").getAsInt() == SALESFORCE && item.has("access_token")) {
                return item.get("access_token").getAsString();
            }
        }
        return null;
    }

    private static int crm(String id) throws ApiError {
        if (!id.trim().equals("1") && !id.trim().equals("2")) {
            throw new ApiError(422, "Unknown CRM.");
        }
        return Integer.parseInt(id.trim());
    }

    private static String statusKey(int crm) {
        return crm == SALESFORCE ? "sync_status" : "hubspot_sync_status";
    }
}
