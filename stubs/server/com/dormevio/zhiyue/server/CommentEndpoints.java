// Stand-in for the backend's article and comment endpoints (see ApiServer). Articles are the state's
// "articles" ({id, title, commentCount, blocked, comments}); uploaded images go to "images" with their
// bytes (base64) and get an id; a voice comment keeps its audio's size, duration and text. A comment or
// grab on an unknown or blocked article is refused.
package com.dormevio.zhiyue.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

final class CommentEndpoints {
    private CommentEndpoints() {
    }

    static void register(ApiServer server) {
        server.on("article/get", request -> {
            JSONObject article = server.find("articles", "id", request.param("articleId"));
            return article == null ? ApiServer.fail("文章不存在")
                    : ApiServer.ok().put("title", article.optString("title")).put("commentCount", article.optInt("commentCount"));
        });
        server.on("comment/uploadImage", request -> {
            if (!server.state.has("images")) {
                server.state.put("images", new JSONArray());
            }
            JSONArray images = server.state.getJSONArray("images");
            String id = "img" + (images.length() + 1);
            int size = Base64.getDecoder().decode(request.param("image")).length;
            images.put(new JSONObject().put("id", id).put("userId", request.userId).put("size", size).put("data", request.param("image")));
            return ApiServer.ok().put("imageId", id);
        });
        server.on("comment/article", request -> comment(server, request, new JSONObject()
                .put("commentId", request.param("commentId")).put("itemId", request.param("itemId"))
                .put("text", request.param("text")).put("commentType", request.param("commentType"))
                .put("images", new JSONArray(request.param("images").isEmpty() ? new String[0] : request.param("images").split(",")))));
        server.on("comment/grab", request -> comment(server, request, new JSONObject().put("grab", true)));
        server.on("comment/voice", request -> {
            JSONObject voice = new JSONObject().put("commentId", request.param("commentId")).put("text", request.param("text"))
                    .put("duration", request.intParam("duration")).put("commentType", request.param("commentType"))
                    .put("audioSize", Base64.getDecoder().decode(request.param("audio")).length);
            JSONObject reply = comment(server, request, voice);
            return reply.optInt("code") != 0 ? reply : reply.put("text", voice.get("text")).put("duration", voice.get("duration"));
        });
    }

    /** Adds the comment, by the request's user, to the request's article and counts it. */
    private static JSONObject comment(ApiServer server, ApiServer.Request request, JSONObject comment) throws Exception {
        JSONObject article = server.find("articles", "id", request.param("articleId"));
        if (article == null) {
            return ApiServer.fail("文章不存在");
        } else if (article.optBoolean("blocked")) {
            return ApiServer.fail("该文章已关闭评论");
        }
        if (!article.has("comments")) {
            article.put("comments", new JSONArray());
        }
        article.getJSONArray("comments").put(comment.put("userId", request.userId));
        article.put("commentCount", article.optInt("commentCount") + 1);
        return ApiServer.ok();
    }
}
