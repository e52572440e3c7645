/*
 * Runs when the user confirms the deny-refund dialog. It shows a progress dialog and asks the
 * activity's order task to deny the refund for the stored order id, with DenyRefundCallback
 * handling the outcome and dismissing that dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 拒绝退款对话框确认回调
 */
@NBSInstrumented
class ConfirmDenyClickListener implements DialogUtils.DialogConfirmListener {

    /**
     * The listener that opened the dialog; its holder supplies the progress dialog and the
     * activity.
     */
    final DenyRefundClickListener parent;
    final String orderId;

    ConfirmDenyClickListener(DenyRefundClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.holder.showProgressDialog(R.string.order_dealing_refund_text);
        parent.holder.activity.orderTask.denyRefund(orderId, new DenyRefundCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
