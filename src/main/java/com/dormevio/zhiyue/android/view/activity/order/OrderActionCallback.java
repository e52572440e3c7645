/*
 * Handles the result of a generic order action sent by OrderActionClickListener. onBegin shows the
 * header progress bar; handle casts the result to ActionMessage for showResult, which hides the
 * bar and re-enables the tapped view. On success it bumps loadVersion and reloads with no notice;
 * otherwise it shows the failure text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * 订单操作回调
 */
class OrderActionCallback implements ActionCallbacks.ActionCallback {

    final OrderActionClickListener parent;
    final View view;

    OrderActionCallback(OrderActionClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        showResult(e, (ActionMessage) result, flag);
    }

    @Override
    public void onBegin() {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showResult(Exception e, ActionMessage result, int flag) {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Re-enabled on both success and failure, undoing the disable done before the request was
        // sent.
        view.setEnabled(true);

        if (e == null && result != null && result.getCode() == 0) {
            parent.holder.activity.loadVersion++;
            parent.holder.activity.reload();
        } else {
            String error = parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.holder.activity.notice(error);
        }
    }
}
