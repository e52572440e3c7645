/*
 * Handles the same article tap as the article-message listener, but it is bound to a coupon
 * message holder. The steps are identical. It sets the user centre system statistics context,
 * reports a message-notice click for the message's article id, and opens the article through the
 * adapter's shared opener. The tabloid route is used when a tabloid item id is present.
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
class MessageArticleIdClickListener implements View.OnClickListener {

    final MessageAdapter.CouponMessageHolder holder;
    final Message message;

    MessageArticleIdClickListener(MessageAdapter.CouponMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The centre is set before the report, in the same order as the other message listeners
        // use.
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
        ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, message.getArticle().getId(),
                ClickTrace.ItemType.UNKNOW));
        // With a non-blank tabloid id, both the tabloid id and the article id go to the opener.
        // Otherwise only the article id is used.
        if (StringHelper.isNotBlank(message.getTabloidItemId())) {
            holder.adapter.articleOpener.openTabloidArticle(message.getTabloidItemId(),
                    message.getArticle().getId());
        } else {
            // This path takes the same false and 1 arguments as the other plain article opens.
            holder.adapter.articleOpener.openArticle(message.getArticle().getId(), false,1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
