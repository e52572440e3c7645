/*
 * Opens the sender's profile page when the avatar of a message is clicked, unless the sender is
 * marked anonymous. The holder's adapter activity is the launch context.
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
class MessageUserAvatarClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.MessageViewHolder holder;

    MessageUserAvatarClickListener(MessageAdapter.MessageViewHolder messageViewHolder, Message message) {
        this.holder = messageViewHolder;
        this.message = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // anonymous senders have no profile page to open
        if (this.message.getUser().getAnonymous() == 1) {
            // The anonymous branch still reaches onClickEventExit, so the enter call above is
            // closed on both paths.
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // Any getAnonymous() value other than 1, such as 0, opens the profile by user id.
            UserPageLauncher.openUserPage(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
