/*
 * Passes taps on the second button of the sign-in history screen to the activity, wrapped in the
 * trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SigninHistorySecondClickListener implements View.OnClickListener {
    final VipSigninHistoryctivity activity;

    SigninHistorySecondClickListener(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity decides what the second button does; this listener only forwards the tap.
        this.activity.onSecondButtonClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
