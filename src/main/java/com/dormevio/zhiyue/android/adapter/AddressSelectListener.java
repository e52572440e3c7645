/*
 * Click handler for one address row that makes that row the only checked one, refreshes the list
 * and then passes the row's record to the adapter's select listener.
 */
package com.dormevio.zhiyue.android.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址点击事件
 * 只保留当前项为选中状态，并通知选择监听
 */
@NBSInstrumented
class AddressSelectListener implements View.OnClickListener {
    final AddressSelectionAdapter.ItemListenerFactory factory;
    final int								position;
    final AddressDetailMeta 	meta;

    AddressSelectListener(AddressSelectionAdapter.ItemListenerFactory factory, int position, AddressDetailMeta meta) {
        this.factory = factory;
        this.position = position;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clearing before putting keeps at most one entry: after tapping position 1 and then
        // position 3, the map holds only {3=true}.
        factory.adapter.checkedMap.clear();
        factory.adapter.checkedMap.put(position, true);
        // The redraw removes the mark from the previously checked row; the select listener runs
        // only after the map is updated.
        factory.adapter.listAdapter.notifyDataSetChanged();
        if(factory.adapter.selectListener!=null){
            factory.adapter.selectListener.onSelected(meta);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
