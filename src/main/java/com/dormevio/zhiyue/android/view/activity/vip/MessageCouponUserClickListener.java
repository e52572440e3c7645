/*
 * Handles a tap on the user name of a coupon message row by opening that user's page, with the
 * adapter's activity as the context. The two analytics agents are told of the click, and the open
 * is bracketed by the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserPageLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the profile of the message's user from a coupon row. getUser() must be non-null, or the
 * click throws and the exit trace hook below is skipped.
 */
@NBSInstrumented
class MessageCouponUserClickListener implements View.OnClickListener {

    final MessageAdapter.CouponMessageHolder holder;
    final Message message;

    MessageCouponUserClickListener(MessageAdapter.CouponMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        // The analytics calls come first, so they are made even when the open below fails.
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reaches the activity through the holder's adapter; the user id comes from the message
        // that was bound when the listener was made.
        UserPageLauncher.openUserPage(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
