/*
 * Handles a tap on a coupon message row by opening the item the message points to. It uses the
 * message's own item id rather than an article's id. It sets the user centre system statistics
 * context, then reports a message-notice click trace for that item id. It then opens the item
 * through the adapter's shared article opener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageItemClickListener implements View.OnClickListener {

    final MessageAdapter.CouponMessageHolder holder;
    final Message message;

    MessageItemClickListener(MessageAdapter.CouponMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
        // The traced id is the same item id that the opener receives below, so the report and the
        // navigation refer to one item.
        ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, message.getItemId(),
                ClickTrace.ItemType.UNKNOW));
        // A non-blank tabloid id sends both ids to the tabloid opener. A blank one opens the item
        // id as a plain article with the arguments false and 1.
        if (StringHelper.isNotBlank(message.getTabloidItemId())) {
            holder.adapter.articleOpener.openTabloidArticle(message.getTabloidItemId(),
                    message.getItemId());
        } else {
            holder.adapter.articleOpener.openArticle(message.getItemId(), false,1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
