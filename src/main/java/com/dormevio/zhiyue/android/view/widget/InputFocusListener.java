package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
	InputFocusListener(InputController owner) {
		this.owner = owner;
	}

	/**
	 * Runs on both gaining and losing focus, because hasFocus is not checked.
	 */
	public void onFocusChange(View view, boolean hasFocus) {
		owner.onInputActivated();
	}

	final InputController owner;
}
