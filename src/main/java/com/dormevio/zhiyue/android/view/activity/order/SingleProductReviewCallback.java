/*
 * Receives the reviews loaded for a single-product order from CommentOrderClickListener and opens
 * the customer review screen for that product. onBegin shows the header progress bar and onResult
 * hides it. onResult then either starts ProductCommentCustomerActivity with the first loaded
 * review, or null when none came back, or shows a failure toast.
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
 * 订单评论回调对应的单个商品回调实现 (with parent access)
 */
class SingleProductReviewCallback implements OrderActionTask.ProductReviewCallback {

    final CommentOrderClickListener parentListener;
    final OrderOrderMeta order;
    final String orderId;

    SingleProductReviewCallback(CommentOrderClickListener parentListener, OrderOrderMeta order, String orderId) {
        this.parentListener = parentListener;
        this.order = order;
        this.orderId = orderId;
    }

    @Override
    public void onBegin() {
        parentListener.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception error, ProductReviewMetas productReviewMetas, int flag, boolean isCacheData) {
        parentListener.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A non-null result with a null or empty item list still counts as success and opens the
        // screen with no review.
        if (error == null && productReviewMetas != null) {
            ProductReviewMeta productReviewMeta = null;
            if (productReviewMetas.getItems() != null && productReviewMetas.getItems().size() != 0) {
                productReviewMeta = productReviewMetas.getItems().get(0);
            }

            ProductCommentCustomerActivity.start(parentListener.holder.activity.getActivity(), order.getProducts().get(0), productReviewMeta,
                    orderId, 5);
        } else {
            // The failure toast is action_fail, a colon and the error message; a null result with
            // no error gives the fail text and the colon alone.
            String errorMsg = parentListener.holder.activity.getString(R.string.action_fail) + ":"
                    + (error != null ? error.getMessage() : "");
            ToastUtils.showToast(parentListener.holder.activity.getActivity(), errorMsg);
        }
    }
}
