/*
 * Finishes the expand or collapse of a product row once its arrow animation ends. It toggles which
 * product the list activity treats as current and refreshes the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class ArrowAnimationListener implements Animation.AnimationListener {

    final ShopProductListActivity.ProductItemHolder holder;

    final OrderProductMeta meta;

    ArrowAnimationListener(ShopProductListActivity.ProductItemHolder holder, OrderProductMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The comparison is by reference. Tapping the current product clears it and points the
        // arrow down. Any other product becomes current, so at most one row is open.
        if (this.holder.activity.currentProduct == this.meta) {
            this.holder.activity.currentProduct =null;
            this.holder.optionArrow.setImageResource(R.drawable.product_item_option_down);
        } else {
            this.holder.activity.currentProduct =this.meta;
            this.holder.optionArrow.setImageResource(R.drawable.product_item_option_up);
        }
        // Rebinds the list so the row that just lost current status redraws as well.
        this.holder.activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
