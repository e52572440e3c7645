/*
 * Posts a comment with images on an article. doUpload first uploads the draft's images, then sends
 * the comment with their upload results. onUploadFinished restores the input UI, resets the
 * comment target on success and tells the submit listener. Both steps share one DraftUploader,
 * whose uploadedImages list carries the output of the first step into the second.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploader;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.helper.AsyncUploadTask.UploadCallback;

import org.apache.http.HttpException;

class TextImageCommentArticleJob implements UploadCallback {

    TextImageCommentArticleJob(InputController.CommentSubmitter submitter,
                               TextImageCommentDraft draft) {
        this.submitter = submitter;
        this.draft = draft;
    }

    public ActionMessage doUpload() throws HttpException,
            ApiException {
        DraftUploader draftService = new DraftUploader();
        // A non-null result from the image step is returned as it is and the comment call is
        // skipped; only a null result continues.
        ActionMessage result = draftService.uploadImages(
                submitter.owner.zhiyueModel, draft.getImages());
        if (result == null) {
            // uploadedImages is read from the same uploader instance, so it must be the one that
            // ran uploadImages above.
            result = submitter.owner.zhiyueModel.commentArticle(
                    draft.getArticleId(), draft.getArticleItemId(),
                    draft.getCommentId(), draft.getPostText(), false,
                    draftService.uploadedImages, draft.getCommentType());
        }
        return result;
    }

    public void onUploadFinished(boolean success, ActionMessage result) {
        // The buttons and progress view are restored before anything else, for failures as well as
        // successes.
        submitter.owner.setButtonsEnabled(true);
        if (submitter.owner.progressView != null)
            submitter.owner.progressView.setVisibility(View.INVISIBLE);
        submitter.owner.onSubmitResult(success);
        if (success) {
            submitter.owner.imageSelection.setChanged(false);
            // The hint is cleared only when getCommentId returns "0".
            if (submitter.owner.hintListener != null
                    && StringHelper.equals(submitter.owner.getCommentId(),
                    "0"))
                submitter.owner.hintListener.onHintChanged("");
            if (submitter.owner.activity instanceof VipMessageCenterActivity) {
                // resetTarget is called with the owner's current article, item and comment ids.
                submitter.owner.resetTarget(submitter.owner.getArticleId(), submitter.owner
                        .getItemId(), submitter.owner.getCommentId());
            } else {
                submitter.owner.resetTarget(submitter.owner.getArticleId(), submitter.owner
                        .getItemId(), submitter.owner.getCommentId());
            }
            // Same showType handling as the audio job: 1 collapses or hides, 2 dismisses the
            // input, and other values do nothing.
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
        // The listener is told last, after the target reset and any collapse or dismiss.
        if (submitter.owner.submitListener != null)
            submitter.owner.submitListener.onSubmitted(result, success);
    }

    final InputController.CommentSubmitter submitter;
    final TextImageCommentDraft draft;
}
