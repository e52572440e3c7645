/*
 * Click handler that cancels a dialog from one of its own views: it first tells an optional cancel
 * listener, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DialogCancelClickListener implements View.OnClickListener {
	DialogCancelClickListener(DialogInterface.OnCancelListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A null listener is skipped, so the view still closes the dialog.
		if (listener != null) {
			listener.onCancel(dialog);
		}
		// dismiss does not fire the dialog's own OnCancelListener, so the explicit call above is
		// how the listener hears of this close, exactly once.
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}

	final DialogInterface.OnCancelListener listener;
	final Dialog dialog;
}
