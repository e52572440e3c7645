// Stand-in for the backend's message centre (see ApiServer): the state's "messages", each sent to
// the user toUserId, with its kind ("type") and the data its row shows and opens; with userId, only
// those from that sender (user.userId).
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("message/list", request -> {
            if (request.userId == null) {
                return ApiServer.fail("请先登录");
            }
            JSONArray all = server.state.getJSONArray("messages");
            String from = request.param("userId");
            JSONArray mine = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject message = all.getJSONObject(i);
                JSONObject sender = message.optJSONObject("user");
                if (request.userId.equals(message.optString("toUserId"))
                        && (from == null || sender != null && from.equals(sender.optString("userId")))) {
                    mine.put(message);
                }
            }
            return ApiServer.ok().put("items", mine);
        });
    }
}
