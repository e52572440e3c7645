// Stand-in for the backend's address and id-name endpoints (see ApiServer). A user's addresses are
// those whose userId is the user; one of them is the default; a key can be asked for once.
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class AddressEndpoints {
    private AddressEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("address/action", request -> {
            JSONObject address = mine(server, request, "id", request.param("addressId"));
            if (address == null) {
                return ApiServer.fail("地址不存在");
            }
            if (address.optBoolean("isDefault")) {
                return ApiServer.fail("已是默认地址");
            }
            JSONArray all = server.state.getJSONArray("addresses");
            for (int i = 0; i < all.length(); i++) {
                JSONObject other = all.getJSONObject(i);
                if (other.optString("userId").equals(request.userId)) {
                    other.put("isDefault", other == address);
                }
            }
            return ApiServer.ok();
        });
        server.on("address/request", request -> {
            JSONObject address = mine(server, request, "key", request.param("key"));
            if (address == null) {
                return ApiServer.fail("地址不存在");
            }
            if (address.optBoolean("requested")) {
                return ApiServer.fail("已经申请过了");
            }
            address.put("requested", true);
            return ApiServer.ok();
        });
        server.on("idname/list", request -> ApiServer.ok().put("items", server.state.getJSONArray("idNames")));
        server.on("idname/item", request -> {
            JSONObject item = server.find("idNames", "id", request.param("id"));
            return item == null ? ApiServer.fail("不存在") : ApiServer.ok().put("id", item.get("id")).put("name", item.get("name"));
        });
    }

    /** The signed-in user's address whose field has the value, or null. */
    private static JSONObject mine(ApiServer server, ApiServer.Request request, String field, String value) throws Exception {
        JSONArray all = server.state.getJSONArray("addresses");
        for (int i = 0; i < all.length(); i++) {
            JSONObject address = all.getJSONObject(i);
            if (address.optString("userId").equals(request.userId) && address.optString(field).equals(value)) {
                return address;
            }
        }
        return null;
    }
}
