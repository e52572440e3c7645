/*
 * Handles the server's answer to a phone verification request. While the request runs, the verify
 * button is disabled. Any failure re-enables it, shows the server's message or a generic error,
 * and reports a CHECKIDENTIFY action. On success the phone number and the result are stored on the
 * activity, and then the listener checks the code that was typed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VerifyResult;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.track.ActionTrackHelper;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** The server's verification of a phone: kept on the screen, against which the typed code is then checked. */
class VerifyCodeCheckCallback implements ActionCallbacks.ActionCallback {
    final BindPhoneVerifySubmitListener listener;
    final String phone;
    final String code;

    VerifyCodeCheckCallback(BindPhoneVerifySubmitListener listener, String phone, String code) {
        this.listener = listener;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onBegin() {
        // Makes the button unclickable so it cannot be pressed again while the request runs.
        this.listener.activity.findViewById(R.id.btn_phone_verify).setClickable(false);
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        VipSnsLoginBindPhoneVerifyActivity activity = this.listener.activity;
        VerifyResult verifyResult = (VerifyResult) result;
        // A non-zero code fails even without an exception; for example, code 3 is reported as "3".
        if (e != null || verifyResult == null || verifyResult.getCode() != 0) {
            activity.findViewById(R.id.btn_phone_verify).setClickable(true);
            // Uses the server's message whenever a result with a non-blank message exists, even if
            // an exception was also raised.
            if (verifyResult != null && StringHelper.isNotBlank(verifyResult.getMessage())) {
                activity.notice(verifyResult.getMessage());
            } else {
                activity.noticeResource(R.string.error_unknown);
            }
            // Reports RESULT_NO_RESPONSE when there is no result at all.
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.CHECKIDENTIFY, "",
                    verifyResult != null ? "" + verifyResult.getCode() : ActionTrackHelper.RESULT_NO_RESPONSE));
            return;
        }
        // Both values are stored before checkVerified runs, so the check can read them from the
        // activity.
        activity.verifiedPhone = this.phone;
        activity.verifyResult = verifyResult;
        this.listener.checkVerified(this.code);
    }
}
