/*
 * Flips the selected state of one list position in the holder's shared selectStates map. It then
 * asks the holder to redraw the selection marks for the given items.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class SelectToggleListener implements View.OnClickListener {

    final ShopProductListActivity.ProductItemHolder holder;
    final int position;
    final List items;

    SelectToggleListener(ShopProductListActivity.ProductItemHolder holder, int position, List items) {
        this.holder = holder;
        this.position = position;
        this.items = items;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // selectStates needs an entry for position. The Boolean returned by get is unboxed here,
        // so a missing entry throws NullPointerException.
        if (holder.selectStates.get(position)) {
            holder.selectStates.put(position, false);
            // Both branches write first and refresh second, so the redraw sees the new value.
            holder.refreshSelection(holder.selectStates, items);
        } else {
            holder.selectStates.put(position, true);
            holder.refreshSelection(holder.selectStates, items);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
