/*
 * Opens the shop's view of an order's reviews and asks for a result. The products are copied into
 * a new ArrayList so they can travel as a serializable extra whatever List the caller passes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/** The shop's view of an order's reviews, outside this code: only its start. */
public class ProductCommentShopActivity extends ZhiyueActivity {

    public static void start(Activity activity, String orderId, List<OrderProductCountMeta> products, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ProductCommentShopActivity.class).putExtra("orderId", orderId)
                .putExtra("products", new ArrayList<OrderProductCountMeta>(products)), requestCode);
    }
}
