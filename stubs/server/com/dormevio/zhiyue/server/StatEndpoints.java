// Stand-in for the backend's statistics endpoint (see ApiServer): keeps each reported action,
// with the user who sent it, in the state's "reports".
package com.dormevio.zhiyue.server;

import org.json.JSONObject;

final class StatEndpoints {
    private StatEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("stat/report", request -> {
            if (!server.state.has("reports")) {
                server.state.put("reports", new org.json.JSONArray());
            }
            server.state.getJSONArray("reports").put(new JSONObject().put("userId", request.userId).put("trace", request.param("trace")));
            return ApiServer.ok();
        });
    }
}
