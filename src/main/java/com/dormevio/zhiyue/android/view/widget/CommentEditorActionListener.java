/*
 * Submits the edit text as a text comment draft when the keyboard's send or done action fires, as
 * long as input is enabled and login is not required.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
	CommentEditorActionListener(InputController owner) {
		this.owner = owner;
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// The return value tells the editor whether the action was consumed. It stays false when
		// input is disabled, for other action ids and for blank text.
		boolean handled = false;
		if (owner.isInputEnabled()) {
			// When requireLogin returns true, the action is consumed and nothing is sent.
			if (LoginGuard.requireLogin(owner.zhiyueModel.getUser(), owner.activity)) {
				handled = true;
			} else if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
				String input = view.getText().toString();
				if (StringHelper.isNotBlank(input)) {
					// The current time is the draft's first argument, and the target ids are read
					// from owner.commentTarget at the moment of sending.
					TextCommentDraft textCommentDraft = new TextCommentDraft(System.currentTimeMillis(), owner.commentTarget.articleId,
							owner.commentTarget.articleItemId, owner.commentTarget.commentId, input, false, 0);
					DraftUploadService.startUpload(owner.activity, textCommentDraft, false);
					handled = true;
				} else {
					// Blank input is not consumed, so the editor's default action handling still
					// runs.
					ToastUtils.showToast(owner.activity, "评论内容不能为空");
				}
			}
		}
		return handled;
	}


	final InputController owner;
}
