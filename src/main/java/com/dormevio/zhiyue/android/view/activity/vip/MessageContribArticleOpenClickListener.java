/*
 * Opens the article that a notice message points to, preferring the attached contrib over the
 * plain article. A click trace is reported before any navigation. The holder's adapter's
 * articleOpener then opens either a tabloid view, when the message carries a tabloid item id, or
 * the ordinary article view with fixed arguments.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageContribArticleOpenClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.ContribHolder holder;

    MessageContribArticleOpenClickListener(MessageAdapter.ContribHolder contribHolder, Message message) {
        this.holder = contribHolder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a contrib, its id is reported with item type NORMAL and opened. Otherwise the
        // message must carry an article, whose id is reported as UNKNOW, because getArticle() is
        // dereferenced without a check.
        if (this.message.getContrib() != null) {
            ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, this.message.getContrib().getId(), ClickTrace.ItemType.NORMAL));
            // A tabloid item id that passes StringHelper.isNotBlank takes priority over
            // openArticle and is sent along with the contrib id.
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleOpener.openTabloidArticle(this.message.getTabloidItemId(), this.message.getContrib().getId());
            } else {
                this.holder.adapter.articleOpener.openArticle(this.message.getContrib().getId(), false, 1);
            }
        } else {
            ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, this.message.getArticle().getId(), ClickTrace.ItemType.UNKNOW));
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                // The same tabloid-first choice applies here, with the article id as the second
                // argument.
                this.holder.adapter.articleOpener.openTabloidArticle(this.message.getTabloidItemId(), this.message.getArticle().getId());
            } else {
                this.holder.adapter.articleOpener.openArticle(this.message.getArticle().getId(), false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
