/*
 * Handles a tap on an order's comment control by finding the order behind the tapped view and
 * starting the review flow. An order with exactly one product first has its existing reviews
 * loaded, and SingleProductReviewCallback then opens the review screen for that product. Any other
 * product count goes straight to the product comment list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单评论回调
 */
@NBSInstrumented
class CommentOrderClickListener implements View.OnClickListener {

    /**
     * Adapter that maps a tapped view to its order and gives access to the hosting activity.
     */
    final OrderPlacedListActivity.OrderPlacedListItemAdapter holder;

    CommentOrderClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta orderMeta = holder.getOrder(view);

        // When no order matches the view, nothing happens apart from the tracing calls.
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ClickUtils.preventDoubleClick(view);

            if (orderMeta.getProducts().size() == 1) {
                new OrderActionTask(((ZhiyueApplication) holder.activity.getApplication()).getZhiyueModel()
                ).loadProductReviews(orderId, true, null, false, new SingleProductReviewCallback(this, orderMeta, orderId));
            } else {
                OrderProductCommentListActivity
                        .start(holder.activity.getActivity(), orderMeta.getProducts(), orderMeta.getOrderId(), 4);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
