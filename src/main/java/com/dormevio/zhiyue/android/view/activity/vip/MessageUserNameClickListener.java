/*
 * Opens the profile page of the message's user when the user name is clicked. It launches from the
 * activity given at construction rather than from the holder's adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.launcher.UserPageLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageUserNameClickListener implements View.OnClickListener {
    /**
     * This activity is the launch context used by onClick and is supplied separately from the
     * holder.
     */
    final Activity activity;
    final Message message;
    final MessageAdapter.MessageUserHolder holder;

    MessageUserNameClickListener(MessageAdapter.MessageUserHolder messageUserHolder, Message message, Activity activity) {
        this.holder = messageUserHolder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The message must carry a user, since getUser() is dereferenced directly. The false flag
        // is forwarded to UserPageLauncher as given.
        UserPageLauncher.openUserPage(this.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
