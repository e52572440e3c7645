/*
 * Receives recorder events for one VoiceRecordTask. Errors go to the owner, and reaching the
 * maximum length ends the recording and hands the file on much as a release would.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder.RecordCallback;

class AudioRecordCallback implements RecordCallback {
	/**
	 * Errors are handed to the owner's onRecordError together with the task.
	 */
	public void onError(String msg) {
		task.owner.onRecordError(task, msg);
	}

	public void onMaxDurationReached() {
		ToastUtils.showToast(task.owner.activity, "达到最大录音长度60s");
		task.owner.inputView.recordingView.setVisibility(View.INVISIBLE);
		task.owner.inputView.cancelView.setVisibility(View.INVISIBLE);
		// Only a recording that is still running is delivered, and its duration is read before
		// stopRecording. Unlike a finger release, no minimum length or slide-to-cancel check
		// applies here, and the text is cleared only when a listener exists.
		if (!task.isStop()) {
			long duration = task.getDuration();
			if (task.owner.voiceCommentListener != null) {
				String comment = task.owner.inputView.inputEdit.getText().toString()
						.trim();
				task.owner.voiceCommentListener.onVoiceRecorded(task.mFileName, duration, comment);
				task.owner.setText("");
			}
			task.stopRecording();
		}

	}

	AudioRecordCallback(InputController.VoiceRecordTask task, InputController owner) {
		this.task = task;
		this.owner = owner;
	}

	final InputController.VoiceRecordTask task;
	final InputController owner;
}
