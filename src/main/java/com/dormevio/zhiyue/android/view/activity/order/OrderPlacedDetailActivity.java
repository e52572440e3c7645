package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** One placed order. */
public class OrderPlacedDetailActivity extends ZhiyueActivity {

    public static void start(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId));
    }

    public static void startWithMode(Activity activity, String orderId, int mode) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("mode", mode));
    }
}
