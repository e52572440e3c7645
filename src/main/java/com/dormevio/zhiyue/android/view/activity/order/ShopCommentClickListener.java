/*
 * Handles a tap on the shop's comment control. It finds the order behind the tapped view, blocks a
 * quick repeat tap, and opens ProductCommentShopActivity with the order id and all its products.
 * Unlike the customer comment flow, no reviews are loaded first and the product count makes no
 * difference.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单评论回调
 */
@NBSInstrumented
class ShopCommentClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedListItemAdapter holder;

    ShopCommentClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A null order skips the screen launch; the tracing exit still runs.
        OrderOrderMeta orderMeta = holder.getOrder(view);

        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ClickUtils.preventDoubleClick(view);
            ProductCommentShopActivity.start(holder.activity.getActivity(), orderId, orderMeta.getProducts(),
                    6);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
