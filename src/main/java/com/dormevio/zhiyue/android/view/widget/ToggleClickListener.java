/*
 * Sends clicks on its view to the owner's onActionClick, the same target ActionButtonClickListener
 * uses, inside the VdsAgent and NBSEventTraceEngine calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleClickListener implements View.OnClickListener {
	ToggleClickListener(InputController owner) {
		this.owner = owner;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// No state is kept here; each click calls onActionClick once.
		owner.onActionClick();
		NBSEventTraceEngine.onClickEventExit();
	}


	final InputController owner;
}
