/*
 * Handles a tap on one day of the sign-in history list. Only a day with status -1 acts, and only
 * while the activity has a sign rule. If the user's score is below the remedy cost, a dialog
 * offers the score rules. Otherwise a dialog shows the cost and, when confirmed, starts the remedy
 * sign-in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemedySignInClickListener implements View.OnClickListener {
    /**
     * The tapped day's entry. RemedyConfirmListener reads its date for the request.
     */
    final UsersignHistory history;
    /**
     * Gives the listener and its dialog listeners access to the activity.
     */
    final VipSigninHistoryctivity.SignHistoryAdapter adapter;

    RemedySignInClickListener(VipSigninHistoryctivity.SignHistoryAdapter adapter, UsersignHistory usersignHistory) {
        this.adapter = adapter;
        this.history = usersignHistory;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only days with status -1 can be signed in afterwards
        if (this.adapter.activity.signRule != null && this.history.getStatus() == -1) {
            // A score equal to the cost is enough. With score 20 and cost 30 the rules dialog
            // opens; with score 30 and cost 30 the confirm dialog opens. userScore must be set at
            // this point.
            if (this.adapter.activity.userScore.getScore() < this.adapter.activity.signRule.getRemedyScore()) {
                // The confirm button of this dialog opens the score rules screen through
                // ScoreRulesDialogListener.
                DialogUtils.showConfirmDialog(this.adapter.activity.getActivity(), this.adapter.activity.getLayoutInflater(), this.adapter.activity.getString(R.string.error_user_score_less_failed), "", this.adapter.activity.getString(R.string.vip_score_rules), new ScoreRulesDialogListener(this), null);
            } else {
                // The remedy cost is put into the notice text, and confirming starts the sign-in
                // through RemedyConfirmListener.
                DialogUtils.showConfirmDialog(this.adapter.activity.getActivity(), this.adapter.activity.getLayoutInflater(), String.format(this.adapter.activity.getString(R.string.notice_user_score_to_sign), this.adapter.activity.signRule.getRemedyScore()), "", this.adapter.activity.getString(R.string.btn_ok), new RemedyConfirmListener(this), null);
            }
        }
        // Reached on every path, including taps that do nothing, so the trace exit always pairs
        // with the enter call.
        NBSEventTraceEngine.onClickEventExit();
    }
}
