/*
 * Closes the screen that hosts the tapped view and sets result code 1 (RESULT_FIRST_USER) for the
 * screen that started it. The holder is stored but not read when a tap is handled.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseActivityClickListener implements View.OnClickListener {
    final MessageAdapter.CouponMessageHolder holder;
    final Activity activity;

    CloseActivityClickListener(MessageAdapter.CouponMessageHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        // The two tracking agents are notified on entry, and the exit call at the end closes the
        // trace opened here.
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The result has to be set before finish(), because a result set after the activity
        // finishes does not reach the caller.
        activity.setResult(1);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
