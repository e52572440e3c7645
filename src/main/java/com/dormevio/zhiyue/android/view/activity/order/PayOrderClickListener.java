/*
 * Opens the payment screen for the order behind the tapped view. It builds a semicolon-prefixed
 * list of the order's product ids, parses the order's amount, turnover and discount as floats, and
 * starts OrderPayActivity with the order id, share-discount flag, product id list and pay info.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 支付回调
 */
@NBSInstrumented
class PayOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedListItemAdapter holder;

    PayOrderClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        OrderOrderMeta orderMeta = holder.getOrder(view);

        if (orderMeta != null) {
            List<OrderProductCountMeta> productCountMetaList = orderMeta.getProducts();
            String productIds = "";
            // Each id gets a leading semicolon, so ids 7 and 9 give ";7;9"; a null or empty
            // product list leaves the string empty.
            for (int i = 0; productCountMetaList != null && i < productCountMetaList.size(); i++) {
                productIds += ";" + productCountMetaList.get(i).getId();
            }
            ClickUtils.preventDoubleClick(view);
            String orderId = orderMeta.getOrderId();
            // Float.valueOf throws on null or non-numeric text, and because this runs before
            // OrderPayActivity.start, such a value ends the click without opening the payment
            // screen.
            float amount = Float.valueOf(orderMeta.getAmount());
            float turnover = Float.valueOf(orderMeta.getTurnover());
            float discount = Float.valueOf(orderMeta.getDiscount());
            OrderPayActivity.start(holder.activity.getActivity(), orderId, orderMeta.getIsShareDiscount(), 1, productIds, false, orderMeta.getPayInfo());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
