/*
 * Handles a tap on a red packet message in a user message row. It sets the user centre system
 * statistics context and reports a message-notice click trace, then opens the receive-detail
 * screen for the message's red packet. Unlike the article listeners, there is no tabloid branch
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageRedPacketClickListener implements View.OnClickListener {

    final MessageAdapter.UserMessageHolder holder;
    final Message message;

    MessageRedPacketClickListener(MessageAdapter.UserMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
        // The trace uses the message's item id, not the red packet id that is used for navigation
        // below.
        ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, message.getItemId(),
                ClickTrace.ItemType.UNKNOW));
        // The message must carry a non-null red packet, because its id is read on the next line.
        RedPacketData redPacket = message.getRedPacket();
        RedPacketReceiveDetailActivity.start(holder.adapter.activity, redPacket.getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
