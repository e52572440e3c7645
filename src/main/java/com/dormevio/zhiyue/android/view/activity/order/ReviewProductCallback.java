/*
 * Receives the reviews loaded for a single-product order from ReviewOrderClickListener and opens
 * the customer review screen for that product. onBegin shows the header progress bar and onResult
 * hides it. On success the screen gets the first loaded review, or null when none came back;
 * otherwise a toast reports the failure.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;

/**
 * 订单评论对应的单个商品回调实现 (with parent access)
 */
class ReviewProductCallback implements OrderActionTask.ProductReviewCallback {

    final ReviewOrderClickListener parent;
    final OrderOrderMeta order;
    final String orderId;

    ReviewProductCallback(ReviewOrderClickListener parent, OrderOrderMeta order, String orderId) {
        this.parent = parent;
        this.order = order;
        this.orderId = orderId;
    }

    @Override
    public void onBegin() {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception error, ProductReviewMetas productReviewMetas, int flag, boolean isCacheData) {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success needs no error and a non-null result; a result with no items still opens the
        // screen, with a null review.
        if (error == null && productReviewMetas != null) {
            ProductReviewMeta productReviewMeta = null;
            if (productReviewMetas.getItems() != null && productReviewMetas.getItems().size() != 0) {
                productReviewMeta = productReviewMetas.getItems().get(0);
            }

            // ReviewOrderClickListener creates this callback only when the order has exactly one
            // product, so index 0 is that product.
            ProductCommentCustomerActivity.start(parent.holder.activity.getActivity(), order.getProducts().get(0), productReviewMeta,
                    orderId, 5);
        } else {
            String errorMsg = parent.holder.activity.getString(R.string.action_fail) + ":"
                    + (error != null ? error.getMessage() : "");
            ToastUtils.showToast(parent.holder.activity.getActivity(), errorMsg);
        }
    }
}
