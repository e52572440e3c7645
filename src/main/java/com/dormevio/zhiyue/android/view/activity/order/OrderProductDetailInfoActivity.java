/*
 * Opens a product's detail screen for an item id. fromShop and preview travel as boolean extras,
 * and no result is asked for.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A product's details, outside this code: only its start. */
public class OrderProductDetailInfoActivity extends ZhiyueActivity {

    public static void start(Activity activity, String itemId, boolean fromShop, boolean preview) {
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class).putExtra("itemId", itemId)
                .putExtra("fromShop", fromShop).putExtra("preview", preview));
    }
}
