/*
 * Clears the owner's touchLocked flag, but only when strictly more than TOUCH_LOCK_MILLIS have
 * passed since lastTouchTime; otherwise the flag stays set.
 */
package com.dormevio.zhiyue.android.view.widget;

class TouchDebounceReset implements Runnable {
	TouchDebounceReset(InputController owner) {
		this.owner = owner;
	}

	public void run() {
		if (System.currentTimeMillis() > owner.lastTouchTime + InputController.TOUCH_LOCK_MILLIS)
			owner.touchLocked = false;
	}


	final InputController owner;
}
