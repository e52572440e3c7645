/*
 * Uploads one recorded audio comment draft through the owner's model, then updates the UI when the
 * upload ends. doUpload turns the returned comment into an ActionMessage. onUploadFinished passes
 * that message to the submit listener, then hides or collapses the input according to the owner's
 * showType. All owner state is reached through the submitter's owner field.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.serial.ObjectSerializer;
import com.dormevio.zhiyue.android.view.helper.AsyncUploadTask.UploadCallback;

import org.apache.http.HttpException;

class AudioCommentUploadJob implements UploadCallback {

    AudioCommentUploadJob(InputController.AudioCommentSubmitter submitter,
                          AudioCommentDraft draft) {
        this.submitter = submitter;
        this.draft = draft;
    }

    public ActionMessage doUpload() throws HttpException,
            ApiException {
        // Every upload argument comes from the draft, so the draft must carry the file, type,
        // duration and target ids before the job runs.
        ArticleComment articleComment = submitter.owner.zhiyueModel
                .uploadAudio(draft.getAudioFile(),
                        draft.getCommentType(), draft.getDuration(),
                        draft.getArticleId(),
                        draft.getCommentId(),draft.getPostText()
                );
        // A null comment becomes status -1, and any non-null one becomes status 0.
        if (articleComment == null) {
            return new ActionMessage(-1, "上传失败");
        } else {
            ActionMessage result = new ActionMessage(0, "上传成功");
            // A serialization failure is only printed; the status 0 result is still returned, just
            // without the extra.
            try {
                result.setExtra(ObjectSerializer.serialize(articleComment));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Runs for failures as well as successes: the listener is told first, and the input is hidden
     * or collapsed either way.
     */
    public void onUploadFinished(boolean success, ActionMessage result) {
        if (submitter.owner.submitListener != null)
            submitter.owner.submitListener.onSubmitted(result, success);
        // showType 1 collapses when keepExpanded is set and hides the controller otherwise, 2
        // dismisses the input, and any other value leaves the input as it is.
        if (submitter.owner.showType == 1) {
            if (submitter.owner.keepExpanded) {
                submitter.owner.collapse();
            } else {
                submitter.owner.setVisible(false);
            }
        } else if (submitter.owner.showType == 2) {
            submitter.owner.dismissInput();
        } else if (submitter.owner.showType == 3) {
        }
    }

    final InputController.AudioCommentSubmitter submitter;
    final AudioCommentDraft draft;
}
