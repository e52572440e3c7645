/*
 * Sends the shop's order action for the order behind the tapped view. It disables the view, shows
 * a progress dialog with the order_dealing_shop_text message, and passes a ShopOrderActionCallback
 * holding this listener and the view to the activity's order task.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 商家处理订单回调
 */
@NBSInstrumented
class ShopOrderActionClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedListItemAdapter holder;

    ShopOrderActionClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter holder) {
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
            // A disabled view receives no taps, so this view cannot send a second request until
            // something enables it again; the view goes to the callback with the request.
            view.setEnabled(false);
            holder.showProgressDialog(R.string.order_dealing_shop_text);
            holder.activity.orderTask.shopOrderAction(orderId,
                    new ShopOrderActionCallback(this, view));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
