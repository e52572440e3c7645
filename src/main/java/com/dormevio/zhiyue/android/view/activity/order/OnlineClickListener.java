/*
 * Asks the server to put the activity's current product back on sale. It uses the same
 * setProductsOffline call as OfflineClickListener, but with the flag false. Unlike that listener,
 * it makes no editability check first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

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
class OnlineClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductItemHolder holder;

    OnlineClickListener(ShopProductListActivity.ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The map has a single entry: the current product's id mapped to its item id.
        // currentProduct must therefore be set.
        Map<String, String> itemIds = new HashMap<String, String>();
        itemIds.put(holder.activity.currentProduct.getId(),
                holder.activity.currentProduct.getItemId());
        // After the request is started, the row's label switches to putaway straight away, before
        // any reply. OnlineCallback replaces the label only if the call succeeds.
        new OrderActionTask(((ZhiyueApplication) holder.activity
                .getApplicationContext()).getZhiyueModel()).setProductsOffline(itemIds, false, new OnlineCallback(
                        this, v));
        ((TextView) v.findViewById(R.id.text_product_putaway))
                .setText(R.string.btn_product_putaway);
        NBSEventTraceEngine.onClickEventExit();
    }
}
