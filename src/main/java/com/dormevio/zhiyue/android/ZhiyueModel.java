/*
 * Turns calls into form-encoded HTTP POSTs and maps each JSON reply to a model with JsonMapper.
 * request does the whole network exchange; action returns the reply's code and message without
 * judging them, while load throws ApiException unless the code is 0. The callback overloads hand
 * action and load to ActionCallbacks.run, and the comment and voice methods are fixed-path forms
 * built on these. The signed-in user is fetched from UserManager on every request, so the User-Id
 * header follows sign-in and sign-out at once.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.dormevio.zhiyue.android.api.JsonMapper;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.service.draft.DraftUploader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The API client: form POSTs to the base address set under the preference api_base_url, replies
 * {"code":0,"message":"…", …data} read with org.json. Calls block; tasks run them off the main thread.
 */
public class ZhiyueModel {
    /**
     * Key in the "settings" preferences file; when it is absent the string resource api_base_url
     * supplies the address.
     */
    public static final String PREF_API_BASE_URL = "api_base_url";

    private final Context context;
    private final UserManager userManager;

    ZhiyueModel(Context context, UserManager userManager) {
        this.context = context;
        this.userManager = userManager;
    }

    public User getUser() {
        return userManager.getUser();
    }

    public String getBaseUrl() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString(PREF_API_BASE_URL, context.getString(R.string.api_base_url));
    }

    /** Sends the path's form (name, value, name, value …; null values are left out) and returns the reply. */
    public JSONObject request(String path, Object... form) throws ApiException {
        try {
            // The path is appended with no separator, so the base address and path must join into
            // a full URL exactly as they stand.
            HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // When no user is signed in, no User-Id header is sent.
            User user = getUser();
            if (user != null) {
                connection.setRequestProperty("User-Id", user.getId());
            }
            StringBuilder body = new StringBuilder();
            // Reads the form two items at a time and drops a trailing name with no value; ("a",
            // "1", "b", null, "c", "x y") gives the body a=1&c=x+y. Names must be Strings, values
            // are turned into text with String.valueOf.
            for (int i = 0; i + 1 < form.length; i += 2) {
                if (form[i + 1] != null) {
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode((String) form[i], "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(form[i + 1]), "UTF-8"));
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Status codes of 400 and above are read from the error stream, so a refusal with a
            // JSON body still comes back as a reply.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // A body that is not a JSON object throws JSONException, which, like a network
            // failure, is rethrown as ApiException below.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new ApiException(e.getMessage(), e);
        }
    }

    /** An action: the reply's code and message, whatever the code. */
    public ActionMessage action(String path, Object... form) throws ApiException {
        // The code is not checked here, so callers must read getCode to tell success from refusal.
        return JsonMapper.read(request(path, form), ActionMessage.class);
    }

    /** A load: the reply read as the model, or ApiException with the server's message when it refuses. */
    public <T> T load(Class<T> type, String path, Object... form) throws ApiException {
        JSONObject reply = request(path, form);
        // A reply with no code counts as -1 and so as a refusal; the message falls back to an
        // empty string when absent.
        if (reply.optInt("code", -1) != 0) {
            throw new ApiException(reply.optString("message"));
        }
        return JsonMapper.read(reply, type);
    }

    /**
     * Comments on the article (commentId "0") or answers its comment, with the uploaded images' ids.
     * anonymous is not sent.
     */
    public ActionMessage commentArticle(String articleId, String articleItemId, String commentId, String text,
                                        boolean anonymous, List<String> imageIds, String commentType) throws ApiException {
        // Image ids are joined with commas: ["7", "9"] gives "7,9", and an empty list sends an
        // empty string.
        return action("comment/article", "articleId", articleId, "itemId", articleItemId, "commentId", commentId,
                "text", text, "images", TextUtils.join(",", imageIds), "commentType", commentType);
    }

    /** Takes the article's first comment (the grab): only the article's id is sent. */
    public ActionMessage commentGrab(String articleId) throws ApiException {
        return action("comment/grab", "articleId", articleId);
    }

    /** Sends a voice comment: the recorded file (base64), its length in seconds and the text typed with it. */
    public ArticleComment uploadAudio(String audioFile, String commentType, long duration, String articleId,
                                      String commentId, String text) throws ApiException {
        String audio;
        try {
            // The whole file is held in memory and sent as one base64 field without line breaks; a
            // read failure surfaces as ApiException, just like a network one.
            audio = Base64.encodeToString(DraftUploader.read(audioFile), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new ApiException(e.getMessage(), e);
        }
        // duration is sent as its decimal text; the reply must carry code 0 and is read as an
        // ArticleComment.
        return load(ArticleComment.class, "comment/voice", "articleId", articleId, "commentId", commentId,
                "commentType", commentType, "duration", duration, "text", text, "audio", audio);
    }

    /** action(path, …) off the main thread: the callback gets onBegin, then the ActionMessage. */
    public ActionCallbacks.Task action(ActionCallbacks.ActionCallback callback, final String path, final Object... form) {
        // form is captured as it is, not copied, so the caller must not change that array while
        // the call may still use it.
        return ActionCallbacks.run(callback, new ActionCallbacks.Call<ActionMessage>() {
            @Override
            public ActionMessage call() throws Exception {
                return action(path, form);
            }
        });
    }

    /** load(type, path, …) off the main thread: the callback gets onBegin, then the model or the ApiException. */
    public <T> ActionCallbacks.Task load(ActionCallbacks.ActionCallback callback, final Class<T> type, final String path,
                                         final Object... form) {
        return ActionCallbacks.run(callback, new ActionCallbacks.Call<T>() {
            @Override
            public T call() throws Exception {
                return load(type, path, form);
            }
        });
    }
}
