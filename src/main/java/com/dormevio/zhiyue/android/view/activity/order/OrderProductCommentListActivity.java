/*
 * Opens the list of an order's products to review and asks for a result. The products are copied
 * into an ArrayList so they travel as a serializable extra whatever List type the caller passes,
 * and later changes to the caller's list do not reach the screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.util.ArrayList;
import java.util.List;

/** The list of an order's products to review, outside this code: only its start. */
public class OrderProductCommentListActivity extends ZhiyueActivity {

    public static void start(Activity activity, List<OrderProductCountMeta> products, String orderId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderProductCommentListActivity.class)
                .putExtra("products", new ArrayList<OrderProductCountMeta>(products)).putExtra("orderId", orderId), requestCode);
    }
}
