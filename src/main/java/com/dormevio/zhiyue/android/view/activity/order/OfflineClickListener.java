/*
 * Asks the server to take the activity's current product off sale when tapped, and refuses
 * products that are not editable. The request carries a one-entry map from product id to item id.
 * OfflineCallback then shows progress and handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class OfflineClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductItemHolder holder;

    OfflineClickListener(ShopProductListActivity.ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // currentProduct must be set before a tap arrives. The exit event is recorded before the
        // early return, so each enter is matched by an exit.
        if (!holder.activity.currentProduct.isProductEditable()) {
            holder.activity.noticeResource(R.string.product_can_not_pin);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Map<String, String> itemIds = new HashMap<String, String>();
        itemIds.put(holder.activity.currentProduct.getId(),
                holder.activity.currentProduct.getItemId());
        // true is the flag value for this action. OnlineClickListener sends false through the same
        // call.
        new OrderActionTask(((ZhiyueApplication) holder.activity
                .getApplicationContext()).getZhiyueModel()).setProductsOffline(itemIds, true, new OfflineCallback(
                        this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
