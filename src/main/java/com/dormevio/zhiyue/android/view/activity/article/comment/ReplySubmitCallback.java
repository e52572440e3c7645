/*
 * Posts a reply draft for a CommentPostTask and applies the result to the controller that started
 * it, reached through the send listener's controller field. postComment uploads the draft's images
 * and then sends the comment. onPostResult re-enables send, hides the toast view and resets the
 * input. On success it also clears the draft text and restores the reply target, and then it tells
 * the state listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploader;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.helper.CommentPostTask;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import org.apache.http.HttpException;

class ReplySubmitCallback implements CommentPostTask.UploadCallback {
    final CommentInputViewV2Controller.ReplyClickListener replyBuilder;
    final TextImageCommentDraft draft;

    ReplySubmitCallback(CommentInputViewV2Controller.ReplyClickListener replyBuilder, TextImageCommentDraft draft) {
        this.replyBuilder = replyBuilder;
        this.draft = draft;
    }

    /**
     * Runs on both outcomes, so send is always enabled again. resetInput gets the success flag,
     * and the state listener hears of failures too.
     */
    @Override
    public void onPostResult(boolean success, ActionMessage result) {
        replyBuilder.controller.inputView.setSendEnabled(true);
        if (replyBuilder.controller.toastView != null)
            replyBuilder.controller.toastView.setVisibility(View.INVISIBLE);
        replyBuilder.controller.inputView.resetInput(success);
        if (success) {
            replyBuilder.controller.imagePanel.setExpanded(false);
            // The saved draft text is cleared only when a draft holder exists and
            // replyMeta.commentId equals "0".
            if (replyBuilder.controller.inputView.draftHolder != null && StringHelper.equals(replyBuilder.controller.inputView.replyMeta.commentId, "0"))
                replyBuilder.controller.inputView.draftHolder.setDraftText("");
            // The VIP message center takes the target from getArticleId and getCommentId; other
            // screens use replyArticleId and metaId.
            if (replyBuilder.controller.activity instanceof VipMessageCenterActivity) {
                replyBuilder.controller.updateReplyTarget(replyBuilder.controller.inputView.feedId,
                        replyBuilder.controller.inputView.getArticleId(),
                        replyBuilder.controller.inputView.getCommentId());
            } else {
                replyBuilder.controller.updateReplyTarget(replyBuilder.controller.inputView.feedId,
                        replyBuilder.controller.inputView.replyArticleId,
                        replyBuilder.controller.inputView.metaId);
            }
        }

        if (replyBuilder.controller.stateListener != null) {
            replyBuilder.controller.stateListener.onCommentPosted(result, success);
        }

    }

    @Override
    public ActionMessage postComment() throws HttpException, ApiException {
        ActionMessage result = null;
        DraftUploader uploader = new DraftUploader();
        // A non-null result from the image upload is returned as is and the comment is not sent.
        // With null, the comment goes out with the uploaded images. HttpException and ApiException
        // propagate to the task.
        result = uploader
                .uploadImages(replyBuilder.controller.zhiyueModel, draft.getImages());
        if (result == null) {
            result = replyBuilder.controller.zhiyueModel.commentArticle(
                    draft.getArticleId(),
                    draft.getArticleItemId(),
                    draft.getCommentId(),
                    draft.getPostText(),
                    false,
                    uploader.uploadedImages, draft.getCommentType());
        }
        return result;
    }
}
