// Stand-in for the backend's sign-in and grade endpoints (see ApiServer). State: "signScores" (user id ->
// score), "signRule" (remedyScore: the score a remedy sign-in takes), "signDays" (user id -> day of month ->
// status: 1 signed, -1 missed; any month asked for gets these days) and "gradeShares" (user id -> the grade
// as shared: title, text, image, url).
package com.dormevio.zhiyue.server;

import org.json.JSONObject;

import java.time.YearMonth;

final class SignInEndpoints {
    private SignInEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("sign/score", request -> request.userId == null ? ApiServer.fail("请先登录")
                : ApiServer.ok().put("score", server.state.getJSONObject("signScores").optInt(request.userId)));
        server.on("sign/rule", request -> ApiServer.ok().put("remedyScore", server.state.getJSONObject("signRule").getInt("remedyScore")));
        server.on("sign/month", request -> {
            if (request.userId == null) {
                return ApiServer.fail("请先登录");
            }
            String month = request.param("month");
            JSONObject statuses = days(server, request.userId);
            JSONObject days = new JSONObject();
            for (int day = 1; day <= YearMonth.parse(month).lengthOfMonth(); day++) {
                if (statuses.has(String.valueOf(day))) {
                    days.put(String.format("%s-%02d", month, day), String.valueOf(statuses.getInt(String.valueOf(day))));
                }
            }
            return ApiServer.ok().put("days", days);
        });
        server.on("sign/signIn", request -> {
            if (request.userId == null) {
                return ApiServer.fail("请先登录");
            }
            String[] dates = request.param("dates").split(",");
            JSONObject statuses = days(server, request.userId);
            for (String date : dates) {
                if (statuses.optInt(String.valueOf(Integer.parseInt(date.substring(8))), 0) != -1) {
                    return ApiServer.fail("该日期不能补签");
                }
            }
            JSONObject scores = server.state.getJSONObject("signScores");
            int cost = server.state.getJSONObject("signRule").getInt("remedyScore") * dates.length;
            if (scores.optInt(request.userId) < cost) {
                return ApiServer.fail("积分不足");
            }
            for (String date : dates) {
                statuses.put(String.valueOf(Integer.parseInt(date.substring(8))), 1);
            }
            scores.put(request.userId, scores.optInt(request.userId) - cost);
            return ApiServer.ok();
        });
        server.on("user/gradeShare", request -> {
            JSONObject grade = server.state.getJSONObject("gradeShares").optJSONObject(String.valueOf(request.userId));
            return grade == null ? ApiServer.fail("暂无等级信息") : new JSONObject(grade.toString()).put("code", 0).put("message", "");
        });
    }

    /** The user's statuses by day of month, kept in the state. */
    private static JSONObject days(ApiServer server, String userId) throws Exception {
        JSONObject all = server.state.getJSONObject("signDays");
        if (!all.has(userId)) {
            all.put(userId, new JSONObject());
        }
        return all.getJSONObject(userId);
    }
}
