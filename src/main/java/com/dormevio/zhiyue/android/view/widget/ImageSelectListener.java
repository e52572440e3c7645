/*
 * Reacts to the image picker's action views by marking the album button, hiding the keyboard and
 * showing any images already chosen.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePickerPanel.ActionViewListener;

class ImageSelectListener implements ActionViewListener {
	ImageSelectListener(InputController owner, CuttInputView inputView, Activity activity) {
		this.owner = owner;
		this.inputView = inputView;
		this.activity = activity;
	}

	public void onActionView(View view) {
		// Only the album entry marks the album button as selected; other action views skip this
		// step.
		if (view == inputView.albumEntry)
			inputView.albumButton.setSelected(true);
		ClickUtils.hideKeyboard(inputView.inputEdit, activity, true);
		// When no images are selected, nothing more is shown.
		if (owner.imageSelection.getImageInfos().size() > 0)
			owner.showSelectedImages();
	}

	final InputController owner;
	final CuttInputView inputView;
	final Activity activity;
}
