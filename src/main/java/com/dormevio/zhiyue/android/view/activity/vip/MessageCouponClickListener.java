/*
 * Opens the customer list screen for the coupon carried by a tapped coupon message, launched from
 * the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageCouponClickListener implements View.OnClickListener {

    final MessageAdapter.CouponMessageHolder holder;
    final Message message;

    MessageCouponClickListener(MessageAdapter.CouponMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The message must hold a non-null coupon, because its id is read directly. The holder
        // only provides the activity to start from.
        CouponCustomerListActivity.start(holder.adapter.activity, message.getCoupon().getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
