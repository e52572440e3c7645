/*
 * Handles a tap on a list row. It stores the row's position as the adapter host's selected
 * position, then opens either the map detail screen or the plain detail screen, depending on
 * host.isMap. Every tap also reports a click trace.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListItemClickListener implements View.OnClickListener {

    final SpListAdapter.SpItemHolder spItemHolder;
    /**
     * The position is fixed when the listener is created, so it names the row it was bound to.
     */
    final int position;
    final SpItem item;

    ListItemClickListener(SpListAdapter.SpItemHolder spItemHolder, int position, SpItem item) {
        this.spItemHolder = spItemHolder;
        this.position = position;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is set before the new screen starts, so the host keeps it when the user returns.
        spItemHolder.host.selectedPosition = position;
        if (spItemHolder.host.isMap) {
            // The map screen gets the whole item and the type list, plus true as its last
            // argument.
            SpMapDetailActivity.startMap(spItemHolder.host.activity, spItemHolder.host.catId,
                    item, spItemHolder.host.catName, spItemHolder.host.isMap, spItemHolder.host.typeList, true);
        } else {
            // The plain detail screen gets only the item id, no type list, and the host's detail
            // extra.
            SpDetailActivity.start(spItemHolder.host.activity, spItemHolder.host.catId,
                    item.getId(), spItemHolder.host.catName,
                    spItemHolder.host.isMap, null, true, spItemHolder.host.detailExtra);
        }
        // Both branches report the same trace with item type UNKNOW.
        ActionReporter.report(ClickTrace.create(spItemHolder.host.catId, item.getId(), ClickTrace.ItemType.UNKNOW));
        NBSEventTraceEngine.onClickEventExit();
    }

}
