/*
 * Clickable text span that opens its URL as an article when tapped in a coupon message row. Taps
 * that come too close together are dropped, using a timestamp kept in each span instance.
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
class ThrottledTextLinkSpan extends ClickableSpan {
    final MessageAdapter.CouponMessageHolder holder;
    final String url;
    /**
     * It starts at 0, so the first tap always passes, since the current time minus 0 is far beyond
     * 1000 ms.
     */
    long lastClickTime = 0;

    ThrottledTextLinkSpan(MessageAdapter.CouponMessageHolder holder, String url) {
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
            // A new opener is built for each accepted tap, from the adapter's activity.
            new ArticleOpener(holder.adapter.activity).openArticle(url, false, 1);
            lastClickTime = now;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
