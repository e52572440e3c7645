/*
 * Opens the screen for a customer's review of one product in an order and asks for a result. The
 * product, the review and the order id travel as extras.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The customer's review of a product, outside this code: only its start. */
public class ProductCommentCustomerActivity extends ZhiyueActivity {

    public static void start(Activity activity, OrderProductCountMeta product, ProductReviewMeta review, String orderId,
                             int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProductCommentCustomerActivity.class).putExtra("product", product)
                .putExtra("review", review).putExtra("orderId", orderId), requestCode);
    }
}
