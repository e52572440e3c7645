/*
 * Opens the clip choice for a product and asks for a result, with productId, clipId and the type2
 * flag as extras. In the argument order, requestCode comes before type2.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** Applies a product to a clip (a section of the shop), outside this code: only its start. */
public class ShopProductApplyClipActivity extends ZhiyueActivity {

    public static void start(Activity activity, String productId, String clipId, int requestCode, boolean type2) {
        activity.startActivityForResult(new Intent(activity, ShopProductApplyClipActivity.class).putExtra("productId", productId)
                .putExtra("clipId", clipId).putExtra("type2", type2), requestCode);
    }
}
