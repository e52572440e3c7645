/*
 * Turns the result of a remedy sign-in request into notices and state on the sign-in history
 * activity. It reaches that activity through the confirm listener, the click listener and the
 * adapter. On success it adds one to the total signed days and sets that total as the activity's
 * result. It then refreshes the view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class RemedySignInCallback implements ActionCallbacks.ActionCallback {
    final RemedyConfirmListener confirmListener;

    RemedySignInCallback(RemedyConfirmListener remedyConfirmListener) {
        this.confirmListener = remedyConfirmListener;
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        // The result must be a VoUserSign or null; any other type throws ClassCastException.
        onRemedySignInResult(e, (VoUserSign) result, flag);
    }

    @Override
    public void onBegin() {
        // Tells the user the remedy sign-in has started before the response arrives.
        this.confirmListener.clickListener.adapter.activity.notice(this.confirmListener.clickListener.adapter.activity.getString(R.string.noice_remedy_signin));
    }

    public void onRemedySignInResult(Exception e, VoUserSign result, int flag) {
        // Failure means an exception, no response, or a nonzero code.
        if (e != null || result == null || result.getCode() != 0) {
            if (e != null) {
                // An exception shows the generic failure text followed by the exception's message.
                this.confirmListener.clickListener.adapter.activity.notice(this.confirmListener.clickListener.adapter.activity.getString(R.string.noice_remedy_signin_fail) + e.getMessage());
            } else if (result != null) {
                if (StringHelper.isNotBlank(result.getMessage())) {
                    this.confirmListener.clickListener.adapter.activity.notice(result.getMessage());
                } else {
                    this.confirmListener.clickListener.adapter.activity.notice(this.confirmListener.clickListener.adapter.activity.getString(R.string.noice_remedy_signin_fail));
                }
            }
        } else {
            // The server's message is preferred on success too, with the stock success text as
            // fallback.
            if (StringHelper.isNotBlank(result.getMessage())) {
                this.confirmListener.clickListener.adapter.activity.notice(result.getMessage());
            } else {
                this.confirmListener.clickListener.adapter.activity.notice(this.confirmListener.clickListener.adapter.activity.getString(R.string.text_success_replenish_signin));
            }
            // The count rises by one per successful remedy, for example from 5 to 6. The new value
            // then goes into the result intent.
            this.confirmListener.clickListener.adapter.activity.signAllDays++;
            Intent intent = new Intent();
            intent.putExtra(VipSigninHistoryctivity.SIGN_ALL_DAYS, this.confirmListener.clickListener.adapter.activity.signAllDays);
            // The screen that opened the activity receives the updated total under SIGN_ALL_DAYS
            // with RESULT_OK.
            this.confirmListener.clickListener.adapter.activity.setResult(Activity.RESULT_OK, intent);
            this.confirmListener.clickListener.adapter.activity.refreshView();
        }
    }
}
