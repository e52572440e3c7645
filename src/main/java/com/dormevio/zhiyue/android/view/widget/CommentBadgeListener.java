/*
 * Mirrors the image picker's selected count onto the input view's badge.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImagePickerPanel.InputCountListener;

class CommentBadgeListener implements InputCountListener {
	CommentBadgeListener(InputController owner, CuttInputView inputView) {
		this.owner = owner;
		this.inputView = inputView;
	}

	@Override
	public void onCountChanged(int limit, int count) {
		// A count above zero is shown, so 3 shows "3". Zero or below hides the badge, closes the
		// image panel and deselects the image button.
		if (count > 0) {
			inputView.countBadge.setText(count + "");
			inputView.countBadge.setVisibility(View.VISIBLE);
		} else {
			inputView.countBadge.setVisibility(View.GONE);
			inputView.imagePanel.setVisibility(View.GONE);
			inputView.imageButton.setSelected(false);
		}
	}

	final InputController owner;
	final CuttInputView inputView;
}
