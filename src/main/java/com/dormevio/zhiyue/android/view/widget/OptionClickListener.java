/*
 * Forwards a click to the owner's optionListener, between the VdsAgent and NBSEventTraceEngine
 * calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OptionClickListener implements View.OnClickListener {
	OptionClickListener(InputController owner) {
		this.owner = owner;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The listener is read at click time, so one set later is still used; with none set, the
		// click does nothing beyond the trace calls.
		if (owner.optionListener != null)
			owner.optionListener.onOptionClick();
		NBSEventTraceEngine.onClickEventExit();
	}


	final InputController owner;
}
