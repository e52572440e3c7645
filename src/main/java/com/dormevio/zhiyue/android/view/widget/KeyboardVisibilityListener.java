/*
 * Watches layouts of the activity root view to tell when the soft keyboard appears or goes away.
 * It reports only changes to the given listener and stores the latest state in the owner.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	KeyboardVisibilityListener(InputController owner,
							   View activityRootView,
							   InputController.KeyboardListener listener) {
		this.owner = owner;
		rootView = activityRootView;
		this.listener = listener;
	}

	public void onGlobalLayout() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		int visibleHeight = r.bottom - r.top;
		int totalHeight = rootView.getHeight();
		// Example: a root of height 2000 with a visible frame of 1200 gives a ratio of 0.6, so the
		// keyboard counts as shown and heightDiff is 800.
		int heightDiff = totalHeight - visibleHeight;
		// the keyboard counts as shown when less than 80% of the root view stays visible
		boolean isVisible = (double) visibleHeight / (double) totalHeight < 0.8;
		// A root height of zero gives a ratio that is not below 0.8, so it counts as hidden.
		if (isVisible != owner.keyboardVisible)
			listener.onKeyboardChanged(isVisible, heightDiff, visibleHeight);
		// Written on every layout, so the next call compares against this result.
		owner.keyboardVisible = isVisible;
	}

	final InputController owner;
	final View rootView;
	final InputController.KeyboardListener listener;
}
