/*
 * Opens the payment screen for an order. Every argument travels as an extra under its own name,
 * and the screen is started without a request code, so the caller gets no result back from it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The payment screen, outside this code: only its start. */
public class OrderPayActivity extends ZhiyueActivity {

    public static void start(Activity activity, String orderId, int isShareDiscount, int source, String productIds,
                             boolean fromDetail, String payInfo) {
        activity.startActivity(new Intent(activity, OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("isShareDiscount", isShareDiscount).putExtra("source", source).putExtra("productIds", productIds)
                .putExtra("fromDetail", fromDetail).putExtra("payInfo", payInfo));
    }
}
