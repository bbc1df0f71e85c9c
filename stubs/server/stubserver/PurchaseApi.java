/*
 * Part of the stand-in backend (stubs/server): android_inapp_purchase, where the real server would verify a Play
 * purchase with the store and then mark the user subscribed. The store cannot be asked here, so every purchase is
 * kept as received and refused; is_subscribe stays 0.
 */
package stubserver;

import static stubserver.StubServer.map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

class PurchaseApi {

    private final Db db;

    PurchaseApi(StubServer server, Db db) {
        this.db = db;
        server.endpoints.put("android_inapp_purchase", this::androidInappPurchase);
    }

    private Object androidInappPurchase(Request request) throws ApiError {
        Db.User user = db.auth(request);
        if (request.text("purchaseToken").isEmpty() || request.text("productId").isEmpty()) {
            throw new ApiError(422, "The purchase token and product id are required.");
        }
        user.purchases.add(map("productId", request.text("productId"), "orderId", request.text("orderId"),
                "purchaseToken", request.text("purchaseToken"), "packageName", request.text("packageName")));
        throw new ApiError(422, "The purchase could not be verified with Google Play.");
    }
}
