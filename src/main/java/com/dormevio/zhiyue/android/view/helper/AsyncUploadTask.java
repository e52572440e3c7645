/*
 * Wraps an UploadCallback in CommentPostTask's callback, so doUpload runs on a worker thread and
 * onUploadFinished runs on the main thread.
 */
package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/** Runs an upload off the main thread as CommentPostTask does (a refusal or failure is shown) and hands back its result. */
public class AsyncUploadTask {

    public interface UploadCallback {
        ActionMessage doUpload() throws HttpException, ApiException;

        void onUploadFinished(boolean success, ActionMessage result);
    }

    public static void execute(Activity activity, final UploadCallback callback) {
        // Everything but the activity and the callback is null or false. The eight-argument
        // constructor used here also leaves queued false.
        new CommentPostTask(null, null, activity, null, null, false, null, new CommentPostTask.UploadCallback() {
            @Override
            public ActionMessage postComment() throws HttpException, ApiException {
                return callback.doUpload();
            }

            @Override
            public void onPostResult(boolean success, ActionMessage result) {
                callback.onUploadFinished(success, result);
            }
        }).execute();
    }
}
