/*
 * Turns a click on a message view into navigation. It empties the adapter's selection, then opens
 * the message's contrib through the adapter's openContrib, passing the current user's
 * block-comment value. If there is no contrib, it reports a click trace for the article and opens
 * it through articleOpener, choosing the tabloid form when a tabloid item id is set.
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
class MessageOpenClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.ContribAdapterHolder holder;

    MessageOpenClickListener(MessageAdapter.ContribAdapterHolder contribAdapterHolder, Message message) {
        this.holder = contribAdapterHolder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.holder.adapter.selectedItems != null) {
            this.holder.adapter.selectedItems.clear();
        }
        // Only one target is opened per click: a contrib first, then an article. A message with
        // neither opens nothing.
        if (this.message.getContrib() != null) {
            // This reads getUser() from the application's user manager, so it requires a current
            // user object. This branch sends no click trace.
            this.holder.adapter.openContrib(this.holder.adapter.activity, this.message.getContrib(), this.holder.adapter.zhiyueApplication.getUserManager().getUser().getBlockComment());
        } else if (this.message.getArticle() != null) {
            String id = this.message.getArticle().getId();
            ActionReporter.report(ClickTrace.create(ClickTrace.Source.MESSAGE_NOTICE, id, ClickTrace.ItemType.UNKNOW));
            // A tabloid item id that passes isNotBlank routes to openTabloidArticle with that id
            // plus the article id.
            if (StringHelper.isNotBlank(this.message.getTabloidItemId())) {
                this.holder.adapter.articleOpener.openTabloidArticle(this.message.getTabloidItemId(), id);
            } else {
                this.holder.adapter.articleOpener.openArticle(id, false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
