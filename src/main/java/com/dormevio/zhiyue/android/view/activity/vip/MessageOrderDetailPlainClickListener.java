/*
 * Opens the order detail screen for a placed-order message's order. It launches from the holder's
 * adapter activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageOrderDetailPlainClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.OrderPlacedHolder holder;

    MessageOrderDetailPlainClickListener(MessageAdapter.OrderPlacedHolder orderPlacedHolder, Message message) {
        this.holder = orderPlacedHolder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the context and the order id are passed, with no mode argument. getOrder() must be
        // non-null for the id lookup to succeed.
        OrderPlacedDetailActivity.start(this.holder.adapter.activity, this.message.getOrder().getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
