/*
 * Handles the outcome of a deny-refund request. onBegin shows the header progress bar, and handle
 * casts the result to ActionMessage and hands it to showResult, which hides the bar, closes any
 * progress dialog and then either reloads or reports failure.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * 拒绝退款回调
 */
class DenyRefundCallback implements ActionCallbacks.ActionCallback {

    final ConfirmDenyClickListener parent;

    DenyRefundCallback(ConfirmDenyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        showResult(e, (ActionMessage) result, flag);
    }

    @Override
    public void onBegin() {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showResult(Exception e, ActionMessage result, int flag) {
        parent.parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.holder.progressDialog != null) {
            parent.parent.holder.progressDialog.dismiss();
        }

        // Success needs no exception, a non-null result and code 0. It bumps loadVersion, reloads,
        // then shows the denial toast.
        if (e == null && result != null && result.getCode() == 0) {
            parent.parent.holder.activity.loadVersion++;
            parent.parent.holder.activity.reload();

            parent.parent.holder.activity.noticeResource(R.string.order_deny_refund_success);
        } else {
            // Failure text is action_fail plus the exception message, then the server message,
            // each added only when its source is non-null; with no exception and a result with
            // message M, the text is the fail text followed by M.
            String error = parent.parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.parent.holder.activity.notice(error);
        }
    }
}
