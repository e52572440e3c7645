/*
 * Drives press-to-talk recording on the voice button. Pressing starts one VoiceRecordTask and its
 * ticking. Moving shows the recording view or the cancel view, depending on distance from the
 * press point. Releasing restores the input UI and hands the file on. The touch-down Y is kept in
 * the owner and compared with its cancelDistance on move and on release.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.data.AudioDraftHolder;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

class VoiceRecordTouchListener implements View.OnTouchListener {
	VoiceRecordTouchListener(InputController owner, AudioDraftHolder draft, Animation animation) {
		this.owner = owner;
		this.draft = draft;
		this.animation = animation;
		// One task is made per listener from the draft's record path, and it is reused for every
		// press.
		recordTask = owner.new VoiceRecordTask(draft.getRecordPath());
	}

	public boolean onTouch(View view, MotionEvent e) {
		float y = 0.0F;
		// A locked touch, disabled input or a login prompt causes the event to be ignored before
		// any recording state changes.
		if (owner.touchLocked || !owner.isInputEnabled()
				|| LoginGuard.requireLogin(owner.zhiyueModel.getUser(), owner.activity))
			return false;
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.inputView.recordHint.setVisibility(View.GONE);
				owner.inputView.releaseHint.setVisibility(View.VISIBLE);
				owner.inputView.inputEdit.setEnabled(false);
				owner.setButtonsEnabled(false);
				RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.normal_input);
				owner.inputView.inputBar.setLayoutParams(bottomParams);
				owner.inputView.recordingView.setVisibility(View.VISIBLE);
				owner.inputView.recordingView.startAnimation(animation);
				// Recording starts before the first tick call, which uses second 0.
				recordTask.startRecording();
				owner.onRecordTick(0, recordTask);
				owner.touchDownY = e.getY();
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				owner.inputView.inputEdit.setEnabled(true);
				owner.setButtonsEnabled(true);
				RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.normal_input);
				owner.inputView.inputBar.setLayoutParams(topParams);
				owner.inputView.recordHint.setVisibility(View.VISIBLE);
				owner.inputView.releaseHint.setVisibility(View.GONE);
				owner.inputView.recordingView.setVisibility(View.INVISIBLE);
				owner.inputView.cancelView.setVisibility(View.INVISIBLE);
				owner.stopRecordAnimation(animation);
				// Only a recording that is still running is handled, and its duration is read
				// before stopRecording.
				if (!recordTask.isStop()) {
					long duration = recordTask.getDuration();
					recordTask.stopRecording();
					// If getY fails, currentY stays 0, so the distance is measured from the top of
					// the view.
					float currentY = 0;
					try {
						currentY = e.getY();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// releasing after sliding away from the touch-down point discards the recording
					if (Math.abs(currentY - owner.touchDownY) > owner.cancelDistance) {
						// Example: with touchDownY 500 and cancelDistance 100, a release at 380 is
						// 120 away, so the already stopped recording is dropped and never
						// delivered.
						return false;
					}
					if (owner.voiceCommentListener != null) {
						String comment = owner.inputView.inputEdit.getText().toString().trim();
						// Recordings shorter than 2 are dropped silently, and the text is cleared
						// only when a recording is delivered.
						if (duration >= 2L) {
							owner.voiceCommentListener.onVoiceRecorded(recordTask.getFileName(), duration, comment);
							owner.setText("");
						}
					}
					// In VipMessageCenterActivity, the voice panel closes and the voice button is
					// deselected, but only when the recording was not cancelled by sliding.
					if (owner.activity instanceof VipMessageCenterActivity) {
						owner.inputView.voicePanel.setVisibility(View.GONE);
						owner.inputView.voiceButton.setSelected(false);
						break;
					}
				}
			}
			break;

			case MotionEvent.ACTION_MOVE:
				// Moves after the recording has stopped change nothing.
				if (!recordTask.isStop()) {
					try {
						y = e.getY();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (Math.abs(y - owner.touchDownY) > owner.cancelDistance) {
						owner.inputView.recordingView.setVisibility(View.INVISIBLE);
						owner.inputView.cancelView.setVisibility(View.VISIBLE);
					} else {
						owner.inputView.recordingView.setVisibility(View.VISIBLE);
						owner.inputView.cancelView.setVisibility(View.INVISIBLE);
					}
				}
				break;
		}
		// Every path returns false, including the ones that handled the event.
		return false;
	}

	final InputController owner;
	final AudioDraftHolder draft;
	final Animation animation;
	/**
	 * Assigned once in the constructor; its stop state decides whether release, move and
	 * max-duration events still act.
	 */
	InputController.VoiceRecordTask recordTask;
}
