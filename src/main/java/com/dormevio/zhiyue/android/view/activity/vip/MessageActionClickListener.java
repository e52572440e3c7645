/*
 * Handles a click on a message row through state owned by the adapter behind the holder. It closes
 * that adapter's popup menu, empties its selection set, then passes the bound message and list
 * position to the adapter's onMessageClick. The enter and exit tracing calls wrap the whole
 * handling.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageActionClickListener implements View.OnClickListener {
    final Message message;
    final int position;
    final MessageAdapter.MessageListHolder holder;

    MessageActionClickListener(MessageAdapter.MessageListHolder messageListHolder, Message message, int position) {
        this.holder = messageListHolder;
        this.message = message;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The null checks skip these steps when the adapter has no popup menu or selection set at
        // the time of the click.
        if (this.holder.adapter.popupMenu != null) {
            this.holder.adapter.popupMenu.dismiss();
        }
        if (this.holder.adapter.selectedItems != null) {
            this.holder.adapter.selectedItems.clear();
        }
        // This runs last, so the adapter reacts with its menu already dismissed and its selection
        // already cleared.
        this.holder.adapter.onMessageClick(this.message, this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
