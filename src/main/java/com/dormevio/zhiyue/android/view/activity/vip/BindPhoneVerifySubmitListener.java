/*
 * Handles the submit tap on the bind-phone verify screen. It normalizes and checks the phone
 * number, then checks the format of the verification code. Only then is the code checked against
 * the stored verification for that phone, or against the server. A request is sent only when the
 * phone differs from activity.verifiedPhone or no verifyResult is stored. Otherwise checkVerified
 * compares the code locally and routes to the password screen or to the phone's existing user.
 * Every failure shows a notice and reports a failed check-identity action.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.track.ActionTrackHelper;
import com.dormevio.zhiyue.android.view.task.PhonePasswordApi;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneVerifySubmitListener implements View.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    BindPhoneVerifySubmitListener(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Normalizes the number before validating it, so the checks and the cached-phone
        // comparison both use the same form.
        String phoneNum = ClickUtils.normalizePhone(((AutoHideSoftInputEditView) this.activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (!StringHelper.isMobileNumber(phoneNum)) {
            this.activity.noticeResource(R.string.error_mobile_num_format);
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.CHECKIDENTIFY, "", ActionTrackHelper.RESULT_FAIL));
            NBSEventTraceEngine.onClickEventExit();
        } else {
            String verifyCode = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_verify_code)).getText().toString();
            if (StringHelper.isVerifyCode(verifyCode)) {
                // A locally cached verification for the same phone is checked without a request
                if (!StringHelper.equals(this.activity.verifiedPhone, phoneNum) || this.activity.verifyResult == null) {
                    // VerifyCodeCheckCallback receives this listener with the phone and code, so
                    // it can use checkVerified once the server answers.
                    new PhonePasswordApi(this.activity.application.getZhiyueModel()).checkVerifyCode(phoneNum, verifyCode, this.activity.targetId, new VerifyCodeCheckCallback(this, phoneNum, verifyCode));
                    NBSEventTraceEngine.onClickEventExit();
                    // Returns early after onClickEventExit, so the trace exit still pairs with the
                    // enter call.
                    return;
                }
                // Reached only when verifyResult is non-null, which checkVerified needs because it
                // reads that object without a null check.
                checkVerified(verifyCode);
                NBSEventTraceEngine.onClickEventExit();
            } else {
                this.activity.noticeResource(R.string.error_verify_code_format);
                ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.CHECKIDENTIFY, "", ActionTrackHelper.RESULT_FAIL));
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /** Checks the code against the stored verification of the phone: goes on to the password screen, or to the phone's user. */
    void checkVerified(String verifyCode) {
        // Disables the verify button while the result is processed, so a second tap cannot start a
        // parallel flow.
        this.activity.findViewById(R.id.btn_phone_verify).setClickable(false);
        // Compares the code with the message and verify values of the stored result, using the
        // activity's own rule.
        if (this.activity.isVerifyCodeValid(verifyCode, this.activity.verifyResult.getMessage(), this.activity.verifyResult.getVerify())) {
            this.activity.onVerifyCodeMatched();
            // When the phone already belongs to another user, that user is handed to the activity,
            // and the button stays disabled in this branch.
            if (this.activity.verifyResult.getOthUser() != null) {
                this.activity.handleOtherUser(this.activity.verifyResult.getOthUser());
            } else {
                // Opens the password screen with request code 100, passing the verified phone and
                // the entered code.
                VipSnsLoginBindPhonePasswordActivity.start(this.activity.getActivity(), this.activity.targetId, this.activity.verifiedPhone, verifyCode, null, 100);
                this.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
            }
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.CHECKIDENTIFY, "", ActionTrackHelper.RESULT_SUCCESS));
        } else {
            // The button is re-enabled so the user can correct the code and try again.
            this.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
            this.activity.noticeResource(R.string.error_check_verify_code);
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.CHECKIDENTIFY, "", ActionTrackHelper.RESULT_FAIL));
        }
    }
}
