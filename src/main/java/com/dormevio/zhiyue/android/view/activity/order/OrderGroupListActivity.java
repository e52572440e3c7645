/*
 * Opens the group list for one product item and asks for a result, so the caller's
 * onActivityResult gets requestCode back when this screen returns.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A product's groups, outside this code: only its start. */
public class OrderGroupListActivity extends ZhiyueActivity {

    public static void start(Activity activity, String groupId, String itemId, String itemTitle, String itemImage,
                             String itemPrice, String itemDesc, int itemCount, int itemType, int requestCode) {
        // Each argument goes under an extra key of its own name. itemCount and itemType travel as
        // ints and the rest as strings.
        activity.startActivityForResult(new Intent(activity, OrderGroupListActivity.class).putExtra("groupId", groupId)
                .putExtra("itemId", itemId).putExtra("itemTitle", itemTitle).putExtra("itemImage", itemImage)
                .putExtra("itemPrice", itemPrice).putExtra("itemDesc", itemDesc).putExtra("itemCount", itemCount)
                .putExtra("itemType", itemType), requestCode);
    }
}
