/*
 * Runnable that reports the next recording second to the owner unless the task has stopped; one
 * built with seconds 4 reports 5.
 */
package com.dormevio.zhiyue.android.view.widget;

class RecordingTickTask implements Runnable {
	RecordingTickTask(InputController owner, InputController.VoiceRecordTask task,
					  int seconds) {
		this.owner = owner;
		this.task = task;
		this.index = seconds;
	}

	public void run() {
		if (!task.isStop())
			owner.onRecordTick(index + 1, task);
	}

	final InputController owner;
	final InputController.VoiceRecordTask task;
	final int index;
}
