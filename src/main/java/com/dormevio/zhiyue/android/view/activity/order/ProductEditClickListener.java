/*
 * Opens the product edit screen pre-filled with the activity's current product and the shop data
 * held by the activity. It first checks that the product may be edited. A product that may not be
 * edited only produces a notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductEditClickListener implements View.OnClickListener {

    final ShopProductListActivity.ProductItemHolder holder;
    /**
     * Only the editable flag passed near the end comes from meta. All other values come from
     * currentProduct, and this class never compares the two references.
     */
    final OrderProductMeta meta;

    ProductEditClickListener(ShopProductListActivity.ProductItemHolder holder, OrderProductMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The check reads currentProduct, not meta. The exit event is recorded before returning,
        // so the trace stays paired.
        if (!holder.activity.currentProduct.isProductEditable()) {
            holder.activity.noticeResource(R.string.product_can_not_eidt);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Stock is turned into text by string concatenation, so 12 becomes "12". Type is split
        // into two flags, type == 2 and type == 1, so any other type passes false for both. The
        // last two arguments, false and 2, are fixed values.
        OrderProductDetailEditActivity.start(holder.activity.getActivity(),
                holder.activity.currentProduct.getId(), holder.activity.itemId,
                holder.activity.shopInfo, holder.activity.shopContact, holder.activity.shopAddress,
                holder.activity.shopNotice, holder.activity.clipId, holder.activity.productCategory,
                holder.activity.currentProduct.getImages(), holder.activity.currentProduct.getName(),
                holder.activity.currentProduct.getDesc(),
                holder.activity.currentProduct.getPrice(),
                holder.activity.currentProduct.getRegularPrice(),
                "" + holder.activity.currentProduct.getStock(),
                holder.activity.currentProduct.isProductPin(),
                holder.activity.currentProduct.getType() == 2,
                holder.activity.currentProduct.getType() == 1,
                holder.activity.currentProduct.getGroupPrice(),
                holder.activity.currentProduct.getGroupMinAmount(),
                holder.activity.currentProduct.getGroupMaxAmount(),
                holder.activity.currentProduct.getGroupLimit(),
                holder.activity.currentProduct.getGroupStartTime(),
                holder.activity.currentProduct.getGroupCloseTime(),
                holder.activity.currentProduct.getGroupNotice(),
                holder.activity.currentProduct.getDeliveryTime(),
                holder.activity.currentProduct.getDeliveryArea(),
                holder.activity.currentProduct.getGroupStatus(),
                meta.isProductEditable(), false, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
