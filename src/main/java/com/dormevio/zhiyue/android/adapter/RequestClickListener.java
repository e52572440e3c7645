/*
 * Confirmation handler that, on click, asks the adapter's service to perform the action for its
 * key, giving it a new RequestActionCallback tied to this listener.
 */
package com.dormevio.zhiyue.android.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 点击后需要询问事件 */
@NBSInstrumented
class RequestClickListener implements DialogUtils.DialogConfirmListener {
    final AddressSelectionAdapter.ItemListenerFactory factory;
    final String key;

    RequestClickListener(AddressSelectionAdapter.ItemListenerFactory factory, String key) {
        this.factory = factory;
        this.key = key;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The callback reaches the adapter's loading and result listeners through this listener's
        // factory, and a new callback is created for each click.
        factory.adapter.service.requestAction(key, new RequestActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
