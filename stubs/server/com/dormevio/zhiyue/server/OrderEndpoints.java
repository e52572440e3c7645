// Stand-in for the backend's order endpoints (see ApiServer). Order status: 1 unpaid, 2 paid,
// 3 shipped, 4 refund asked, 5 done, 6 closed, 7 refunded. A customer's orders are those whose
// buyerId is the user; a shop's are those whose item's ownerUserId is the user.
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

final class OrderEndpoints {
    static final int PAGE_SIZE = 5;

    private OrderEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("order/list", request -> {
            boolean shop = "shop".equals(request.param("type"));
            int status = request.intParam("status");
            int offset = request.intParam("offset");
            JSONArray all = server.state.getJSONArray("orders");
            JSONArray mine = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject order = all.getJSONObject(i);
                String owner = shop ? order.getJSONObject("item").optString("ownerUserId") : order.optString("buyerId");
                if (owner.equals(request.userId) && (status == 0 || order.getInt("status") == status)) {
                    mine.put(order);
                }
            }
            JSONArray page = new JSONArray();
            for (int i = offset; i < mine.length() && i < offset + PAGE_SIZE; i++) {
                page.put(mine.get(i));
            }
            return ApiServer.ok().put("offset", offset).put("hasMore", offset + PAGE_SIZE < mine.length()).put("items", page);
        });
        step(server, "order/applyRefund", false, 4, 2, 3);
        step(server, "order/confirm", false, 5, 2, 3);
        step(server, "order/action", false, 6, 1);
        step(server, "order/refund", true, 7, 2, 3, 4);
        step(server, "order/denyRefund", true, 0, 4);
        step(server, "order/shopAction", true, 3, 2);
        server.on("order/reviews", request -> {
            JSONObject order = server.find("orders", "orderId", request.param("orderId"));
            if (order == null) {
                return ApiServer.fail("订单不存在");
            }
            return ApiServer.ok().put("items", order.optJSONArray("reviews") == null ? new JSONArray() : order.getJSONArray("reviews"));
        });
    }

    /**
     * An order's move to the status `to` (0: back to the one it had when the refund was asked), allowed to
     * its buyer (or its shop) from the statuses `from`.
     */
    private static void step(ApiServer server, String path, boolean byShop, int to, Integer... from) {
        server.on(path, request -> {
            JSONObject order = server.find("orders", "orderId", request.param("orderId"));
            if (order == null) {
                return ApiServer.fail("订单不存在");
            }
            String actor = byShop ? order.getJSONObject("item").optString("ownerUserId") : order.optString("buyerId");
            if (!actor.equals(request.userId)) {
                return ApiServer.fail("无权操作此订单");
            }
            if (!Arrays.asList(from).contains(order.getInt("status"))) {
                return ApiServer.fail("订单当前状态不能进行此操作");
            }
            if (to == 4) {
                order.put("statusBeforeRefund", order.getInt("status"));
            }
            order.put("status", to == 0 ? order.optInt("statusBeforeRefund", 2) : to);
            return ApiServer.ok();
        });
    }
}
