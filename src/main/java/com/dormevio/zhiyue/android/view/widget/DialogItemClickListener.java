/*
 * Click handler for one row of a list dialog. It passes the dialog and the row's fixed index to a
 * DialogInterface.OnClickListener.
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
final class DialogItemClickListener implements View.OnClickListener {
	DialogItemClickListener(DialogInterface.OnClickListener listener, Dialog dialog, int index) {
		this.listener = listener;
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The dialog is not dismissed here, so it stays open unless the listener closes it.
		listener.onClick(dialog, index);
		NBSEventTraceEngine.onClickEventExit();
	}

	final DialogInterface.OnClickListener listener;
	final Dialog dialog;
	/**
	 * Position of the row in the items array given to the dialog builder, counting from 0.
	 */
	final int index;
}
