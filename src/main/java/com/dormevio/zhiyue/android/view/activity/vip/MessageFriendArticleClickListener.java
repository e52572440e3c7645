/*
 * Opens the article posts list for a friend-article update message. The list is keyed by the
 * signed-in user's id and the update's date, and it is launched from the activity supplied at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageFriendArticleClickListener implements View.OnClickListener {
    final Activity activity;
    final Message message;
    final MessageAdapter.FriendUpdateHolder holder;

    MessageFriendArticleClickListener(MessageAdapter.FriendUpdateHolder friendUpdateHolder, Message message, Activity activity) {
        this.holder = friendUpdateHolder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id comes from the application's user manager, so it belongs to the current user and
        // not to the message's sender.
        String userId = ZhiyueApplication.getInstance().getUserManager().getUserId();
        String updateDate = this.message.getFriendArticleUpdate().getUpdateDate();
        // The message must carry a friend article update, since getFriendArticleUpdate() is
        // dereferenced without a check. The fixed "10000" is passed through as given.
        ArticlePostsListActivity.start(this.activity, userId, updateDate, "10000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
