/*
 * Click listener bound to one address record that forwards the click to the factory's
 * onAddressAction, wrapped in the VdsAgent and NBSEventTraceEngine tracing calls.
 */
package com.dormevio.zhiyue.android.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 地址点击事件 */
@NBSInstrumented
class AddressActionListener implements View.OnClickListener {
    final AddressSelectionAdapter.ItemListenerFactory factory;
    final AddressDetailMeta	meta;

    AddressActionListener(AddressSelectionAdapter.ItemListenerFactory factory, AddressDetailMeta meta) {
        this.factory = factory;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The meta is fixed at construction, so a row showing a different address needs a new
        // listener.
        factory.onAddressAction(meta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
