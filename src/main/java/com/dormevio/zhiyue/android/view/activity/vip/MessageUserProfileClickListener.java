/*
 * Opens the profile page of the user attached to a message in the message list. The launch context
 * is the holder's adapter activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserPageLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageUserProfileClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.MessageListHolder holder;

    MessageUserProfileClickListener(MessageAdapter.MessageListHolder messageListHolder, Message message) {
        this.holder = messageListHolder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getUser() is dereferenced without a check, so the message must carry a user. The false
        // flag is forwarded unchanged.
        UserPageLauncher.openUserPage(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
