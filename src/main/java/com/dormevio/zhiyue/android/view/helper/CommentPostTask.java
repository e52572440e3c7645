/*
 * Runs a callback's posting work through ActionCallbacks and judges the outcome. execute() calls
 * postComment on a worker thread. Then, on the main thread, it decides whether the post succeeded,
 * shows a toast for anything else, and passes the verdict and the raw result to onPostResult.
 */
package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.SystemManagers;
import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import org.apache.http.HttpException;

/**
 * Posts a comment draft off the main thread: the callback's postComment does the calls, and its
 * onPostResult gets the outcome on the main thread. A refusal or a failed call is also shown as a toast.
 */
public class CommentPostTask {

    public interface UploadCallback {
        ActionMessage postComment() throws HttpException, ApiException;

        void onPostResult(boolean success, ActionMessage result);
    }

    final Activity activity;
    final UploadCallback callback;

    /**
     * The model, draft, settings and system services serve a progress notification (notify) and
     * queued posting (queued); the comment bar turns both off, so only the callback does the work.
     */
    public CommentPostTask(ZhiyueModel model, TextImageCommentDraft draft, Activity activity, SharedPreferences userSettings,
                           NotificationManager notificationManager, boolean notify, boolean queued,
                           SystemManagers systemManagers, UploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public CommentPostTask(ZhiyueModel model, TextImageCommentDraft draft, Activity activity, SharedPreferences userSettings,
                           NotificationManager notificationManager, boolean notify,
                           SystemManagers systemManagers, UploadCallback callback) {
        // Delegates with queued set to false.
        this(model, draft, activity, userSettings, notificationManager, notify, false, systemManagers, callback);
    }

    public void execute() {
        // The returned Task is not kept, so nothing can cancel this post, and onPostResult is
        // reached once the call ends.
        ActionCallbacks.run(new ActionCallbacks.Call<ActionMessage>() {
            @Override
            public ActionMessage call() throws Exception {
                return callback.postComment();
            }
        }, new ActionCallbacks.Result<ActionMessage>() {
            @Override
            public void onResult(Exception e, ActionMessage result) {
                // Success needs no exception, a non-null result and a result code of 0; a non-zero
                // code counts as failure even though the call itself returned.
                boolean success = e == null && result != null && result.getCode() == 0;
                if (!success) {
                    // A result with a non-zero code shows the server's message; an exception or a
                    // null result shows the generic action_fail text.
                    ToastUtils.showToast(activity, result != null ? result.getMessage() : activity.getString(R.string.action_fail));
                }
                // Called on failure too, so the callback gets a null result when the call threw.
                callback.onPostResult(success, result);
            }
        });
    }
}
