/*
 * A launcher only: start opens the customer list of one coupon, passing the coupon id as the
 * "couponId" extra.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The customers of a coupon, outside this code: only its start. */
public class CouponCustomerListActivity extends ZhiyueActivity {

    public static void start(Activity activity, String couponId) {
        activity.startActivity(new Intent(activity, CouponCustomerListActivity.class).putExtra("couponId", couponId));
    }
}
