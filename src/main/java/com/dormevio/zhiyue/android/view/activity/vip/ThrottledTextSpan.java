/*
 * Clickable text span for user message rows that opens its URL as an article. It throttles taps
 * with a timestamp that belongs to each span, so separate spans never block each other.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ThrottledTextSpan extends ClickableSpan {
    final MessageAdapter.UserMessageHolder holder;
    final String url;
    /**
     * The initial value of 0 lets the first tap through, and each accepted tap updates it.
     */
    long lastClickTime = 0;

    ThrottledTextSpan(MessageAdapter.UserMessageHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        long now = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if (now <= lastClickTime || now - lastClickTime >= 1000) {
            new ArticleOpener(holder.adapter.activity).openArticle(url, false, 1);
            lastClickTime = now;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
