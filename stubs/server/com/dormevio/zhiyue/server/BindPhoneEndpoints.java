// Stand-in for the backend's phone binding endpoints (see ApiServer). The state's "verifyCodes" holds the
// code sent to each phone, "boundPhones" the user each bound phone belongs to, and "vendors" the accounts
// (weixin, qq …) each user signs in with.
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class BindPhoneEndpoints {
    private BindPhoneEndpoints() {
    }

    static void register(ApiServer server) {
        // The answer holds the MD5 of a fresh message + the phone's code, against which the app checks what
        // is typed; the phone's other user is told whatever code was typed, as the app checks the code itself.
        server.on("user/checkVerifyCode", request -> {
            String phone = request.param("phone");
            String code = map(server, "verifyCodes").optString(phone, null);
            if (code == null) {
                return ApiServer.fail("请先获取验证码");
            }
            String message = Long.toHexString(System.nanoTime());
            byte[] digest = MessageDigest.getInstance("MD5").digest((message + code).getBytes(StandardCharsets.UTF_8));
            JSONObject reply = ApiServer.ok().put("message", message).put("verify", String.format("%032x", new BigInteger(1, digest)));
            String owner = map(server, "boundPhones").optString(phone, null);
            if (owner != null && !owner.equals(request.userId)) {
                reply.put("othUser", brief(server.find("users", "id", owner)));
            }
            return reply;
        });
        server.on("user/bindPhone", request -> {
            JSONObject refusal = refusal(server, request);
            if (refusal != null) {
                return refusal;
            }
            JSONArray users = server.state.getJSONArray("users");
            JSONObject user = new JSONObject().put("id", "u" + (users.length() + 1)).put("name", request.param("nick"))
                    .put("password", request.param("password"));
            users.put(user);
            map(server, "boundPhones").put(request.param("phone"), user.getString("id"));
            map(server, "vendors").put(user.getString("id"), new JSONArray().put(request.param("targetId")));
            return ApiServer.ok().put("user", brief(user));
        });
        server.on("user/setPassword", request -> {
            JSONObject user = server.find("users", "id", request.userId);
            JSONObject refusal = user == null ? ApiServer.fail("请先登录") : refusal(server, request);
            if (refusal != null) {
                return refusal;
            }
            user.put("name", request.param("nick")).put("password", request.param("password"));
            map(server, "boundPhones").put(request.param("phone"), request.userId);
            return ApiServer.ok();
        });
        server.on("user/vendors", request -> {
            JSONObject user = server.find("users", "id", request.userId);
            if (user == null) {
                return ApiServer.fail("请先登录");
            }
            JSONArray vendors = map(server, "vendors").optJSONArray(request.userId);
            return ApiServer.ok().put("user", brief(user)).put("vendors", vendors == null ? new JSONArray() : vendors);
        });
    }

    /** Why the request's user may not bind the phone with the code, or null. */
    private static JSONObject refusal(ApiServer server, ApiServer.Request request) throws Exception {
        String phone = request.param("phone");
        String code = map(server, "verifyCodes").optString(phone, null);
        if (code == null || !code.equals(request.param("code"))) {
            return ApiServer.fail("验证码错误");
        }
        String owner = map(server, "boundPhones").optString(phone, null);
        if (owner != null && !owner.equals(request.userId)) {
            return ApiServer.fail("该手机号已绑定其他账号");
        }
        return null;
    }

    private static JSONObject map(ApiServer server, String key) throws Exception {
        if (!server.state.has(key)) {
            server.state.put(key, new JSONObject());
        }
        return server.state.getJSONObject(key);
    }

    private static JSONObject brief(JSONObject user) throws Exception {
        return new JSONObject().put("id", user.getString("id")).put("name", user.optString("name"));
    }
}
