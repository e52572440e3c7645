// Stand-in for the backend's service-provider endpoints (see ApiServer): the providers of a
// category (state "serviceProviders", each with its catId), and the count of calls made to one.
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class SpEndpoints {
    private SpEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("sp/list", request -> {
            JSONArray all = server.state.getJSONArray("serviceProviders");
            JSONArray items = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("catId").equals(request.param("catId"))) {
                    items.put(all.getJSONObject(i));
                }
            }
            return ApiServer.ok().put("items", items);
        });
        server.on("sp/call", request -> {
            JSONObject provider = server.find("serviceProviders", "id", request.param("id"));
            if (provider == null) {
                return ApiServer.fail("服务商不存在");
            }
            provider.put("times", provider.optInt("times") + 1);
            return ApiServer.ok().put("extra", String.valueOf(provider.getInt("times")));
        });
    }
}
