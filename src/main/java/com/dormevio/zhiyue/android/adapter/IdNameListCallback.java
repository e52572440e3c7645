/*
 * Receives a list of IdNameMeta and clears the host's pending task. When the pager's current page
 * has a matching entry, it loads that entry by id through the host's service.
 */
package com.dormevio.zhiyue.android.adapter;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

/** 请求过的回调 */
class IdNameListCallback implements com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback {
    final IdNameHost host;

    IdNameListCallback(IdNameHost host) {
        this.host = host;
    }

    @Override
    public void handle(Exception ex, Object result, int extra) {
        handleResult(ex, (ArrayList<IdNameMeta>) result, extra);
    }

    @Override
    public void onBegin() {}

    public void handleResult(Exception ex, ArrayList<IdNameMeta> result, int extra) {
        host.pendingTask = null;
        // Nothing is loaded for a null list or for an index past its end: page 2 with a 2-item
        // list stops here, while with 3 items it loads entry 2 unless that entry is null.
        if (result == null || host.pager.getCurrentItem() >= result.size()) {
        } else {
            IdNameMeta meta = result.get(host.pager.getCurrentItem());
            if (meta != null) {
                host.service.loadById(meta.getId(), new IdNameItemCallback(this));
            }
        }
    }
}
