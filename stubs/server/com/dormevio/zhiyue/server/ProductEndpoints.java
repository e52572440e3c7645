// Stand-in for the backend's order-detail, appeal and shop-product endpoints (see ApiServer).
// Shop items live in the state's "shopItems", each with its products; a pinned product moves to the
// front of its item's list. Product images are the placeholder files under stubs/server/img/.
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ProductEndpoints {

    private ProductEndpoints() {
    }

    static void register(ApiServer server) throws Exception {
        server.on("order/detail", request -> {
            JSONObject order = server.find("orders", "orderId", request.param("orderId"));
            return order == null ? ApiServer.fail("订单不存在") : merge(ApiServer.ok(), order);
        });
        server.on("order/appeal", request -> {
            JSONObject order = server.find("orders", "orderId", request.param("orderId"));
            if (order == null) {
                return ApiServer.fail("订单不存在");
            }
            order.put("appeal", request.param("message"));
            return ApiServer.ok();
        });
        server.on("shop/products", request -> {
            JSONObject item = server.find("shopItems", "id", request.param("itemId"));
            return item == null ? ApiServer.fail("店铺不存在") : merge(ApiServer.ok(), item);
        });
        server.on("product/offline", request -> {
            String[] productIds = request.param("productIds").split(",");
            String[] itemIds = request.param("itemIds").split(",");
            List<JSONObject> products = new ArrayList<>();
            for (int i = 0; i < productIds.length; i++) {
                JSONObject product = product(server, i < itemIds.length ? itemIds[i] : null, productIds[i]);
                if (product == null) {
                    return ApiServer.fail("商品不存在");
                }
                products.add(product);
            }
            for (JSONObject product : products) {
                product.put("offline", Boolean.parseBoolean(request.param("offline")));
            }
            return ApiServer.ok();
        });
        server.on("product/top", request -> {
            JSONObject product = product(server, request.param("itemId"), request.param("productId"));
            if (product == null) {
                return ApiServer.fail("商品不存在");
            }
            boolean top = Boolean.parseBoolean(request.param("top"));
            product.put("pin", top);
            if (top) {
                JSONArray products = server.find("shopItems", "id", request.param("itemId")).getJSONArray("products");
                int i = 0;
                while (products.get(i) != product) {
                    i++;
                }
                for (; i > 0; i--) {
                    products.put(i, products.get(i - 1));
                }
                products.put(0, product);
            }
            return ApiServer.ok();
        });
        server.onFiles("img/", "image/png");
    }

    /** The item's product of that id, or null. */
    private static JSONObject product(ApiServer server, String itemId, String productId) throws Exception {
        JSONObject item = server.find("shopItems", "id", itemId);
        JSONArray products = item == null ? new JSONArray() : item.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).optString("id").equals(productId)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject merge(JSONObject reply, JSONObject data) throws Exception {
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reply.put(key, data.get(key));
        }
        return reply;
    }
}
