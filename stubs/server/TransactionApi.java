/*
 * Part of the backend stand-in: the transaction service of the user service (the sleep programme's
 * products, orders, and whether the user has paid). Seed: data/store.json. IsPaid answers from
 * Users.User.paid, which only a test sets: no order, date or setting makes a user paid.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.GSON;
import static server.BackendServer.USER;
import static server.BackendServer.fail;
import static server.BackendServer.ok;
import static server.BackendServer.str;

public class TransactionApi {
    final BackendServer server;
    /** "title", "products", "ads" (imgLeftUrl, imgRightUrl4, imgRightUrl16). */
    final JsonObject seed;
    /** Every order created, with its "userId". */
    public final List<JsonObject> orders = new ArrayList<>();

    TransactionApi(BackendServer server) {
        this.server = server;
        seed = server.seed("store.json");
        String t = USER + "/transaction";
        server.route("GET", t + "/Products", r -> {
            r.user();
            return ok("title", str(seed, "title"), "products", products());
        });
        server.route("POST", t + "/OrderAndTrans", r -> order(r.user(), r.json("OrderAndTransArgu")));
        server.route("GET", t + "/IsPaid", r -> isPaid(r.user()));
    }

    List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("imgUrl", server.abs(str(p, "imgUrl")));
            list.add(p);
        }
        return list;
    }

    synchronized Object order(Users.User u, JsonObject argu) throws BackendServer.Failure {
        JsonObject product = null;
        for (JsonObject p : products()) {
            if (p.get("productId").getAsString().equals(str(argu, "productId"))) {
                product = p;
            }
        }
        if (product == null) {
            throw fail("商品不存在");
        }
        if (!"alipay".equals(str(argu, "payVendor"))) {
            throw fail("不支持的付款方式");
        }
        String orderId = server.newId("o");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderDate", BackendServer.now());
        order.addProperty("orderStatus", "created");
        order.add("price", product.get("price"));
        order.add("productIds", GSON.toJsonTree(List.of(str(product, "productId"))));
        order.addProperty("title", str(product, "title"));
        order.addProperty("alipayPayInfo", "out_trade_no=\"" + orderId + "\"&subject=\"" + str(product, "title")
                + "\"&total_fee=\"" + product.get("price").getAsString() + "\"");
        JsonObject stored = order.deepCopy();
        stored.addProperty("userId", u.userId);
        orders.add(stored);
        return ok("order", order);
    }

    Object isPaid(Users.User u) {
        JsonObject ads = seed.getAsJsonObject("ads");
        return ok("isPaid", u.paid,
                "imgLeftUrl", server.abs(str(ads, "imgLeftUrl")),
                "imgRightUrl4", server.abs(str(ads, "imgRightUrl4")),
                "imgRightUrl16", server.abs(str(ads, "imgRightUrl16")));
    }
}
