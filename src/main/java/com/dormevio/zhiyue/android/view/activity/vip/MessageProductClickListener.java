/*
 * Opens the product detail screen for the item id a message carries, then records the click as a
 * product trace. The steps run in a fixed order: set the statistics center, launch the screen,
 * report the trace.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageProductClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.OrderHolder holder;

    MessageProductClickListener(MessageAdapter.OrderHolder orderHolder, Message message) {
        this.holder = orderHolder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This runs before the launch, so the statistics center is already "user_center_system"
        // when the product screen is started.
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
        // Both false flags are passed to OrderProductDetailInfoActivity as given.
        OrderProductDetailInfoActivity.start(this.holder.adapter.activity, this.message.getItemId(), false, false);
        // The PRODUCT trace is keyed by the same item id that was launched and is reported after
        // the launch call.
        ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, this.message.getItemId(), ClickTrace.ItemType.PRODUCT));
        NBSEventTraceEngine.onClickEventExit();
    }
}
