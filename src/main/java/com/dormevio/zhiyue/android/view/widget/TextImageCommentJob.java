/*
 * Uploads a draft's images, then calls commentGrab for the draft's article. Afterwards it updates
 * the owner's pending count and comment target and tells the submit listener. Unlike the article
 * job, it does not touch the buttons, the progress view or showType.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploader;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.helper.AsyncUploadTask.UploadCallback;

import org.apache.http.HttpException;

class TextImageCommentJob implements UploadCallback {
	TextImageCommentJob(InputController.CommentSubmitter submitter,
						TextImageCommentDraft draft) {
		this.submitter = submitter;
		this.draft = draft;
	}

	public ActionMessage doUpload() throws HttpException, ApiException {
		DraftUploader draftService = new DraftUploader();
		// A non-null result from the image step ends the upload and is returned; commentGrab runs
		// only when that result is null.
		ActionMessage result = draftService.uploadImages(
				submitter.owner.zhiyueModel, draft.getImages());
		if (result == null)
			result = submitter.owner.zhiyueModel.commentGrab(draft
					.getArticleId());
		return result;
	}

	public void onUploadFinished(boolean success, ActionMessage result) {
		// Decremented on every finish, success or not, so the count only balances if the owner
		// adds one for each job it starts.
		submitter.owner.pendingUploadCount--;
		submitter.owner.onSubmitResult(success);
		// On success, the image selection is marked unchanged, the hint is cleared when the
		// comment id is "0", and the target is reset with the current ids.
		if (success) {
			submitter.owner.imageSelection.setChanged(false);
			if (submitter.owner.hintListener != null
					&& StringHelper.equals(submitter.owner.getCommentId(),
					"0"))
				submitter.owner.hintListener.onHintChanged("");
			if (submitter.owner.activity instanceof VipMessageCenterActivity) {
				submitter.owner.resetTarget(submitter.owner.getArticleId(), submitter.owner
						.getItemId(), submitter.owner.getCommentId());
			} else {
				submitter.owner.resetTarget(submitter.owner.getArticleId(), submitter.owner
						.getItemId(), submitter.owner.getCommentId());
			}
		}
		// Told last, with the same result object whether or not the upload succeeded.
		if (submitter.owner.submitListener != null)
			submitter.owner.submitListener.onSubmitted(result, success);
	}

	final InputController.CommentSubmitter submitter;
	final TextImageCommentDraft draft;
}
