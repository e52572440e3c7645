/*
 * Handles the outcome of the order-done request whose listener is CloseOrderConfirmListener.
 * onBegin shows the header progress bar; handle casts the result to ActionMessage and calls
 * showResult. That method hides the bar, dismisses the item holder's progress dialog when one
 * exists, and on success reloads and shows the order_done_text notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * 确认送达处理回调
 */
class OrderDoneCallback implements ActionCallbacks.ActionCallback {

    /**
     * Reaches the owning activity through parent.parent.itemHolder to get views, progress dialog,
     * counters and messages.
     */
    final CloseOrderConfirmListener parent;

    OrderDoneCallback(CloseOrderConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        showResult(e, (ActionMessage) result, flag);
    }

    @Override
    public void onBegin() {
        parent.parent.itemHolder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showResult(Exception e, ActionMessage result, int flag) {
        parent.parent.itemHolder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.parent.itemHolder.progressDialog != null) {
            parent.parent.itemHolder.progressDialog.dismiss();
        }

        // Success needs no exception, a non-null result and code 0. loadVersion is bumped, then
        // the list reloads.
        if (e == null && result != null && result.getCode() == 0) {
            parent.parent.itemHolder.activity.loadVersion++;
            parent.parent.itemHolder.activity.reload();
            parent.parent.itemHolder.activity.noticeResource(R.string.order_done_text);
        } else {
            // Failure text joins action_fail, the exception message and the server message,
            // skipping whichever source is null; an exception E with a null result gives the fail
            // text followed by E's message.
            String error = parent.parent.itemHolder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.parent.itemHolder.activity.notice(error);
        }
    }
}
