/*
 * Opens the score rules screen when the user confirms the not-enough-score dialog shown for a
 * remedy sign-in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreRulesDialogListener implements DialogUtils.DialogConfirmListener {
    final RemedySignInClickListener clickListener;

    ScoreRulesDialogListener(RemedySignInClickListener remedySignInClickListener) {
        this.clickListener = remedySignInClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reaches the activity through the click listener's adapter to start the rules screen.
        VipScoreRulesActivity.start(this.clickListener.adapter.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
