/*
 * Handles a tap on an order's refund control. It finds the order behind the tapped view, blocks a
 * quick repeat tap, and shows a confirmation dialog whose order_refund_to_customer button runs
 * ConfirmRefundClickListener with the order id. The refund is requested only after that
 * confirmation.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 退款回调
 */
@NBSInstrumented
class RefundClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedListItemAdapter holder;

    RefundClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When the adapter returns no order, no dialog appears and only the tracing calls run.
        OrderOrderMeta orderMeta = holder.getOrder(view);

        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ClickUtils.preventDoubleClick(view);
            // The confirm listener keeps this instance, which is how RefundCallback later reaches
            // the holder and activity.
            DialogUtils.showConfirmDialog(holder.activity.getActivity(), holder.inflater, holder.activity.getString(R.string.order_dialog_refund_text),
                    "", holder.activity.getString(R.string.order_refund_to_customer), new ConfirmRefundClickListener(this, orderId),
                    null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
