/*
 * Opens the clip-application screen for the activity's current product when tapped, passing the
 * product id and the activity's clipId. No editability check is made, unlike the edit listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClipClickListener implements View.OnClickListener {

    /**
     * Gives access to the list activity, whose currentProduct must be set when a tap arrives.
     */
    final ShopProductListActivity.ProductItemHolder holder;

    ProductClipClickListener(ShopProductListActivity.ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // request code 3; the last argument marks products of type 2
        ShopProductApplyClipActivity.start(holder.activity.getActivity(),
                holder.activity.currentProduct.getId(), holder.activity.clipId,
                3,
                holder.activity.currentProduct.getType() == 2);
        // Records the exit event after the new screen has been requested.
        NBSEventTraceEngine.onClickEventExit();
    }
}
