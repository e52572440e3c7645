/*
 * Starts an arrow animation on a product row when it is tapped, choosing the animation by whether
 * the row's product is the activity's current one. This listener only reads currentProduct. The
 * swap of the current product is done by ArrowAnimationListener when an animation ends.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArrowClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductItemHolder holder;
    final OrderProductMeta meta;
    /**
     * Played when meta is already current; this is the case in which ArrowAnimationListener clears
     * the selection and points the arrow down.
     */
    final Animation showAnimation;
    /**
     * Played for any other product; this is the case in which ArrowAnimationListener makes meta
     * current and points the arrow up.
     */
    final Animation hideAnimation;

    ArrowClickListener(ShopProductListActivity.ProductItemHolder holder, OrderProductMeta meta,
                       Animation showAnimation, Animation hideAnimation) {
        this.holder = holder;
        this.meta = meta;
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.holder.activity.currentProduct == this.meta) {
            this.holder.optionArrow.startAnimation(showAnimation);
        } else {
            this.holder.optionArrow.startAnimation(hideAnimation);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
