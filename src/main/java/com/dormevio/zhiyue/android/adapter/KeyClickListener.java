/*
 * Click listener that passes its fixed key to the factory's onKeyClicked, between the tracing
 * enter and exit calls.
 */
package com.dormevio.zhiyue.android.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 点击事件 */
@NBSInstrumented
class KeyClickListener implements View.OnClickListener {
    final AddressSelectionAdapter.ItemListenerFactory factory;
    final String	key;
    KeyClickListener(AddressSelectionAdapter.ItemListenerFactory factory, String key) {
        this.factory = factory;
        this.key = key;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The key is set once at construction, so a listener reused for another row keeps
        // reporting the old key.
        factory.onKeyClicked(key);
        NBSEventTraceEngine.onClickEventExit();
    }
}
