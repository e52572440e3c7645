/*
 * Sends a generic order action for the order behind the tapped view, with OrderActionCallback
 * handling the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单操作回调
 */
@NBSInstrumented
class OrderActionClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedListItemAdapter holder;

    OrderActionClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta orderMeta = holder.getOrder(view);

        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            // The view stays disabled until OrderActionCallback.showResult re-enables it on
            // success or failure, so repeat taps cannot send a second request in the meantime.
            view.setEnabled(false);
            // The callback holds the view so it can re-enable it later.
            holder.activity.orderTask.orderAction(orderId, "", "", new OrderActionCallback(this, view));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
