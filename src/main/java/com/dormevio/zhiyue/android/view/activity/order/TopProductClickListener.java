/*
 * Asks the server to pin the activity's current product to the top when tapped, sending the
 * activity's itemId, the product id and true. TopProductCallback shows progress and handles the
 * reply. No editability check is made here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopProductClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductItemHolder holder;

    TopProductClickListener(ShopProductListActivity.ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // v is passed on so the callback can relabel the top button inside it once the request
        // succeeds.
        new OrderActionTask(((ZhiyueApplication) holder.activity
            .getApplicationContext()).getZhiyueModel()).setProductTop(holder.activity.itemId,
            holder.activity.currentProduct.getId(), true, new TopProductCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }

}
