/*
 * Passes taps on the first button of the sign-in history screen to the activity, wrapped in the
 * trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SigninHistoryFirstClickListener implements View.OnClickListener {
    final VipSigninHistoryctivity activity;

    SigninHistoryFirstClickListener(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity decides what the first button does; this listener only forwards the tap.
        this.activity.onFirstButtonClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
