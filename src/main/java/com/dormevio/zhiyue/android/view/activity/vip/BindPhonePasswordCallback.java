/*
 * Reacts to the result of binding a phone with a password for the bind-phone-password screen.
 * Before each request it shows the header progress bar, and each response hides it again. A
 * failure shows the server's message, or a generic error if there is none, and makes the submit
 * button clickable again. Success opens the user-info editor with the activity's user. handle also
 * reports the outcome to the action tracker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.track.ActionTrackHelper;
import com.dormevio.zhiyue.android.view.task.PhonePasswordApi;

class BindPhonePasswordCallback implements PhonePasswordApi.BindPhoneCallback {
    final VipSnsLoginBindPhonePasswordActivity activity;

    BindPhonePasswordCallback(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onBegin() {
        // Hidden again by both handle and handleStartup, whatever the outcome.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        String msg = this.activity.getString(R.string.error_unknown);
        // Any exception, missing response or nonzero code counts as failure; only code 0 goes on
        // to the user-info editor.
        if (e != null || result == null || result.getCode() != 0) {
            String resultCode;
            if (result != null && StringHelper.isNotBlank(result.getMessage())) {
                msg = result.getMessage();
            }
            // The submit listener disables the button before submitting, so this lets the user
            // retry.
            this.activity.submitButton.setClickable(true);
            this.activity.notice(msg);
            // A response with a code reports that code as text, for example "3"; a missing
            // response reports the no-response marker.
            if (result != null) {
                resultCode = "" + result.getCode();
            } else {
                resultCode = ActionTrackHelper.RESULT_NO_RESPONSE;
            }
            ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.SETPASSWD, "", resultCode));
            return;
        }
        // The activity's user is used as it stands; handle does not replace it.
        VipEditUserInfoActivity.start(this.activity.getActivity(), this.activity.user, 1);
        // Reports success with the server's code, which is 0 on this path.
        ActionReporter.report(ActionTrackHelper.build(ActionTrackHelper.ActionType.SETPASSWD, "", result != null ? "" + result.getCode() : ActionTrackHelper.RESULT_NO_RESPONSE));
    }

    @Override
    public void handleStartup(Exception e, AppStartup result) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        String msg = this.activity.getString(R.string.error_unknown);
        // Failure here is judged by getResult rather than getCode.
        if (e != null || result == null || result.getResult() != 0) {
            if (result != null && StringHelper.isNotBlank(result.getMessage())) {
                msg = result.getMessage();
            }
            this.activity.submitButton.setClickable(true);
            this.activity.notice(msg);
            return;
        }
        // Stores the startup's user on the activity first, so the editor and later steps see the
        // refreshed user.
        this.activity.user = result.getUser();
        VipEditUserInfoActivity.start(this.activity.getActivity(), this.activity.user, 1);
    }
}
