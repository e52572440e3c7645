/*
 * Uploads a draft's images one after another. Each file is read whole into memory, Base64-encoded,
 * and sent as the image field of a comment/uploadImage request, and the returned imageId is
 * appended to uploadedImages. The list is never cleared, so a second call on the same instance
 * adds its ids after those of the first.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.util.Base64;

import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Sends a draft's images to the server before the draft itself; blocks, so it runs off the main thread. */
public class DraftUploader {
    /** The server's ids of the images sent, in order. */
    public final List<String> uploadedImages = new ArrayList<String>();

    /** Sends each image; null when all went up, else the server's refusal (the rest are not sent). */
    public ActionMessage uploadImages(ZhiyueModel model, List<ImageDraftImpl> images) throws ApiException {
        // A null list counts as empty, so nothing is sent and null comes back at once.
        for (ImageDraftImpl image : images == null ? new ArrayList<ImageDraftImpl>() : images) {
            String data;
            try {
                data = Base64.encodeToString(read(image.getPath()), Base64.NO_WRAP);
            } catch (IOException e) {
                // An unreadable file stops the upload with an ApiException, while a server refusal
                // is returned instead of thrown.
                throw new ApiException(e.getMessage(), e);
            }
            JSONObject reply = model.request("comment/uploadImage", "image", data);
            // A reply without a code counts as -1 and so as a refusal; the ids of images sent
            // before it stay in uploadedImages.
            if (reply.optInt("code", -1) != 0) {
                return new ActionMessage(reply.optInt("code", -1), reply.optString("message"));
            }
            uploadedImages.add(reply.optString("imageId"));
        }
        return null;
    }

    /** The file's bytes. */
    public static byte[] read(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }
}
