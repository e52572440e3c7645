/*
 * Handles a tap on an article message row in three steps. It first sets the statistics centre to
 * the user centre system context, then reports a message-notice click trace for the message's
 * article. It then opens that article through the adapter's shared article opener. The message
 * must carry a non-null article, since its id is read on both paths.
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
class MessageArticleClickListener implements View.OnClickListener {

    final MessageAdapter.ArticleMessateHolder holder;
    final Message message;

    MessageArticleClickListener(MessageAdapter.ArticleMessateHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This runs before the report and the navigation, so the centre is already set when either
        // of them happens.
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
        ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, message.getArticle().getId(),
                ClickTrace.ItemType.UNKNOW));
        // A tabloid id that is not blank selects the tabloid route, which passes both the tabloid
        // id and the article id; any other value uses the plain article route.
        if (StringHelper.isNotBlank(message.getTabloidItemId())) {
            holder.adapter.articleOpener.openTabloidArticle(message.getTabloidItemId(),
                    message.getArticle().getId());
        } else {
            // The arguments false and 1 match those that the throttled text spans pass to their
            // own opener.
            holder.adapter.articleOpener.openArticle(message.getArticle().getId(), false, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
