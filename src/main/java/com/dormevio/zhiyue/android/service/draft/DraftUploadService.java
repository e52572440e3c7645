/*
 * Starts one comment post for a text draft. The ZhiyueApplication supplies the model, user
 * settings and system managers, the activity supplies the notification manager, and all of them go
 * with the draft into a CommentPostTask. The anonymous callback performs the request through the
 * model and reacts to the task's outcome.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.view.helper.CommentPostTask;

import java.util.Collections;

/** Posts a text comment in the background (CommentPostTask; a refusal is shown, a success empties the input); notify as CommentPostTask's. */
public class DraftUploadService {

    public static void startUpload(Activity activity, final TextCommentDraft draft, boolean notify) {
        // The activity's application must be a ZhiyueApplication, or this cast throws
        // ClassCastException.
        final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        new CommentPostTask(app.getZhiyueModel(), draft, activity, app.getUserSettings(),
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE), notify,
                app.getSystemManagers(), new CommentPostTask.UploadCallback() {
            @Override
            public ActionMessage postComment() throws ApiException {
                // Passes an empty image list, so a comment posted here never carries images.
                return app.getZhiyueModel().commentArticle(draft.getArticleId(), draft.getArticleItemId(),
                        draft.getCommentId(), draft.getPostText(), false, Collections.<String>emptyList(), draft.getCommentType());
            }

            @Override
            public void onPostResult(boolean success, ActionMessage result) {
                if (success) {
                    ((TextView) activity.findViewById(R.id.input_edit)).setText("");
                }
            }
        }).execute();
    }
}
