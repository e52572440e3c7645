/*
 * Opens the topic list for the subject that a subject message refers to. The activity used as the
 * launching context is passed in directly rather than taken from the holder's adapter. The holder
 * is stored, but the tap handler does not read it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageSubjectClickListener implements View.OnClickListener {

    final Activity activity;
    final Message message;
    final MessageAdapter.SubjectMessageHolder holder;

    MessageSubjectClickListener(MessageAdapter.SubjectMessageHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The subject info must be non-null. It is read twice, once for the subject id and once
        // for the clip id.
        String subjectID = message.getSubjectInfo().getSubjectId();
        String clipID = message.getSubjectInfo().getClipId();
        // The arguments "other" and 0 are fixed values, the same on every tap.
        TopicListActivity.start(activity, subjectID, clipID, "other", 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
