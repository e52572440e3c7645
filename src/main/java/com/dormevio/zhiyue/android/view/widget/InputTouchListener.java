/*
 * On every touch of the comment input, it activates the owner and makes the edit text enabled,
 * focusable and focused again.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.helper.LoginGuard;

class InputTouchListener implements View.OnTouchListener {
	InputTouchListener(InputController owner) {
		this.owner = owner;
	}

	public boolean onTouch(View view, MotionEvent event) {
		owner.onInputActivated();
		owner.inputView.inputEdit.setEnabled(true);
		owner.inputView.inputEdit.setFocusable(true);
		owner.inputView.inputEdit.setFocusableInTouchMode(true);
		owner.inputView.inputEdit.findFocus();
		owner.inputView.inputEdit.requestFocus();
		if (!owner.touchLocked && owner.isInputEnabled()
				&& !LoginGuard.requireLogin(owner.zhiyueModel.getUser(), owner.activity)) ;
		// Returning false leaves the touch unconsumed, so the edit text's own touch handling, such
		// as placing the cursor, still runs.
		return false;
	}


	final InputController owner;
}
