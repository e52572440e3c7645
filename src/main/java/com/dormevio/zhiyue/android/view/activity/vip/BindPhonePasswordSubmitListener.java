/*
 * Validates the nickname and password fields of the bind-phone-password screen when submit is
 * tapped, then hands valid input to the activity. Only the first failing check sets the hint text
 * and shows it, and each failed check reports a failed set-password action. On success the
 * activity submits the values, and BindPhonePasswordCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.track.ActionTrackHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhonePasswordSubmitListener implements View.OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    BindPhonePasswordSubmitListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clears any hint from an earlier tap before the checks run.
        this.activity.findViewById(R.id.text_reset_password_hint).setVisibility(View.INVISIBLE);
        String password = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_reset_password)).getText().toString();
        String nick = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.et_vslbpp_nickname)).getText().toString();
        // Checks run in this order: nickname blank, nickname has special characters, nickname
        // shorter than two, password blank. Only the first failure is shown.
        if (StringHelper.isBlank(nick)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不能为空");
            this.activity.findViewById(R.id.text_reset_password_hint).setVisibility(View.VISIBLE);
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.SETPASSWD, "", ActionTrackHelper.RESULT_FAIL));
            // Every branch calls onClickEventExit before leaving, so it pairs with the
            // onClickEventEnter call.
            NBSEventTraceEngine.onClickEventExit();
        } else if (StringHelper.hasSpecialChars(nick)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不可含有特殊字符");
            this.activity.findViewById(R.id.text_reset_password_hint).setVisibility(View.VISIBLE);
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.SETPASSWD, "", ActionTrackHelper.RESULT_FAIL));
            NBSEventTraceEngine.onClickEventExit();
        } else if (nick.length() < 2) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不能少于两个字符");
            this.activity.findViewById(R.id.text_reset_password_hint).setVisibility(View.VISIBLE);
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.SETPASSWD, "", ActionTrackHelper.RESULT_FAIL));
            NBSEventTraceEngine.onClickEventExit();
        } else if (StringHelper.isBlank(password)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText(R.string.error_password_null);
            this.activity.findViewById(R.id.text_reset_password_hint).setVisibility(View.VISIBLE);
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.SETPASSWD, "", ActionTrackHelper.RESULT_FAIL));
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Blocks repeat taps while the request runs. BindPhonePasswordCallback makes the
            // button clickable again on failure.
            this.activity.submitButton.setClickable(false);
            this.activity.submitNickAndPassword(nick, password);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
