/*
 * Opens the product editor for a result, through one of two starts. The long start sends the full
 * record of the shop, the product and its group settings. The short start sends only the product's
 * core fields plus a count. The editor therefore gets different sets of extras depending on which
 * start was used. Both starts pass "simple" and the caller's requestCode.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A product's editor, outside this code: only its starts, the full one and the short one. */
public class OrderProductDetailEditActivity extends ZhiyueActivity {

    /**
     * Prices, stock and times go as strings; the group amounts, limit and status go as ints; pin,
     * type1, type2, editable and simple go as booleans. Each must be read back with the getter of
     * the matching type.
     */
    public static void start(Activity activity, String productId, String itemId, String shopInfo, String shopContact,
                             String shopAddress, String shopNotice, String clipId, String productCategory, String images,
                             String name, String desc, String price, String regularPrice, String stock, boolean pin,
                             boolean type2, boolean type1, String groupPrice, int groupMinAmount, int groupMaxAmount,
                             int groupLimit, String groupStartTime, String groupCloseTime, String groupNotice,
                             String deliveryTime, String deliveryArea, int groupStatus, boolean editable, boolean simple,
                             int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderProductDetailEditActivity.class).putExtra("productId", productId)
                .putExtra("itemId", itemId).putExtra("shopInfo", shopInfo).putExtra("shopContact", shopContact)
                .putExtra("shopAddress", shopAddress).putExtra("shopNotice", shopNotice).putExtra("clipId", clipId)
                .putExtra("productCategory", productCategory).putExtra("images", images).putExtra("name", name)
                .putExtra("desc", desc).putExtra("price", price).putExtra("regularPrice", regularPrice).putExtra("stock", stock)
                .putExtra("pin", pin).putExtra("type2", type2).putExtra("type1", type1).putExtra("groupPrice", groupPrice)
                .putExtra("groupMinAmount", groupMinAmount).putExtra("groupMaxAmount", groupMaxAmount)
                .putExtra("groupLimit", groupLimit).putExtra("groupStartTime", groupStartTime)
                .putExtra("groupCloseTime", groupCloseTime).putExtra("groupNotice", groupNotice)
                .putExtra("deliveryTime", deliveryTime).putExtra("deliveryArea", deliveryArea)
                .putExtra("groupStatus", groupStatus).putExtra("editable", editable).putExtra("simple", simple), requestCode);
    }

    /** The short start, from a product's dialog. */
    public static void start(Activity activity, String productId, String itemId, String name, String price, int count,
                             int stock, String images, String desc, boolean simple, int requestCode) {
        // Here "stock" travels as an int, while the long start sends it as a String. A reader of
        // that extra gets it only with the getter that matches the start used, and "count" exists
        // only in this start.
        activity.startActivityForResult(new Intent(activity, OrderProductDetailEditActivity.class).putExtra("productId", productId)
                .putExtra("itemId", itemId).putExtra("name", name).putExtra("price", price).putExtra("count", count)
                .putExtra("stock", stock).putExtra("images", images).putExtra("desc", desc).putExtra("simple", simple), requestCode);
    }
}
