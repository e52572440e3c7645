/*
 * Handles the result of a shop action on an order. It builds an OrderActionCallback around a new
 * OrderActionClickListener for the same holder, and dismisses the holder's progress dialog before
 * the usual result display.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * 商家处理订单回调: the order action's result, and the progress dialog shown at click time closes.
 */
class ShopOrderActionCallback extends OrderActionCallback {

    ShopOrderActionCallback(ShopOrderActionClickListener parent, View view) {
        super(new OrderActionClickListener(parent.holder), view);
    }

    @Override
    public void showResult(Exception e, ActionMessage result, int flag) {
        // The dialog closes before the result shows, and only when one was created.
        if (parent.holder.progressDialog != null) {
            parent.holder.progressDialog.dismiss();
        }
        super.showResult(e, result, flag);
    }
}
