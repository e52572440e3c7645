/*
 * Runs when the user confirms a remedy sign-in in the dialog. It sends one sign-in request for the
 * date of the tapped history day, through the model held by the sign-in history activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.SignInApi;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class RemedyConfirmListener implements DialogUtils.DialogConfirmListener {
    final RemedySignInClickListener clickListener;

    RemedyConfirmListener(RemedySignInClickListener remedySignInClickListener) {
        this.clickListener = remedySignInClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The request takes a list of dates, and this one holds only the tapped day's date.
        List<String> dateList = new ArrayList<>();
        dateList.add(this.clickListener.history.getDate());
        // The model is reached through the click listener's adapter's activity.
        // RemedySignInCallback gets this listener so it can reach the same activity.
        new SignInApi(this.clickListener.adapter.activity.zhiyueModel).signIn(false, 0, dateList, new RemedySignInCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
