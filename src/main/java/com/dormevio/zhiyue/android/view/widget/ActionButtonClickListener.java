/*
 * Forwards a click on the view it is attached to into the owning InputController's onActionClick,
 * with the VdsAgent and NBSEventTraceEngine calls around it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionButtonClickListener implements View.OnClickListener {
	ActionButtonClickListener(InputController owner) {
		this.owner = owner;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The enter and exit trace calls bracket this delegation, so any work done by
		// onActionClick falls between them.
		owner.onActionClick();
		NBSEventTraceEngine.onClickEventExit();
	}


	final InputController owner;
}
