/*
 * Forwards a tap to the adapter reached through the given holder, calling its refresh with true;
 * the holder serves only as the route to that adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpandClickListener implements View.OnClickListener {
    final MessageAdapter.CouponMessageHolder holder;

    ExpandClickListener(MessageAdapter.CouponMessageHolder holder) {
        this.holder = holder;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The call goes to the adapter that all holders share, not to this row's holder, so its
        // effect is not limited to the tapped row.
        holder.adapter.refresh(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
