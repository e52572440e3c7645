/*
 * Moves from the quick product edit dialog to the full product detail editor. It starts
 * OrderProductDetailEditActivity with the dialog's item id, title, price, count, stock, image and
 * description, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailEditClickListener implements View.OnClickListener {

    /**
     * Dialog listener whose productEditDialog holds the activity and the item values to pass on.
     */
    final ProductEditDialog.ProductEditDialogListener holder;

    ProductDetailEditClickListener(ProductEditDialog.ProductEditDialogListener holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 跳转详细编辑
        OrderProductDetailEditActivity.start(holder.productEditDialog.activity, null,
                holder.productEditDialog.itemId, holder.productEditDialog.itemTitle,
                holder.productEditDialog.itemPrice, holder.productEditDialog.itemCount,
                holder.productEditDialog.productStock, holder.productEditDialog.itemImage,
                holder.productEditDialog.itemDesc, true, 1);
        // Dismissed only after the values are read, so they are taken while the dialog is still
        // open.
        holder.productEditDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
